// Stand-in for Play services' LocationRequest: update interval, fastest interval and priority.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = 102;

    public long getInterval() { return interval; }

    /**
     * A negative interval is stored as given here, unlike Play services, which throws
     * IllegalArgumentException.
     */
    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getFastestInterval() { return fastestInterval; }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public int getPriority() { return priority; }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
