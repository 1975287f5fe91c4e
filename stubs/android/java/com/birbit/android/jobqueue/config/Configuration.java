// Stand-in for com.birbit:android-priority-jobqueue (Configuration), whose AAR needs the old support library.
package com.birbit.android.jobqueue.config;

import android.content.Context;

import com.birbit.android.jobqueue.log.CustomLogger;

/** How many consumer threads a JobManager runs and how long an idle one stays. */
public class Configuration {
    public final Context appContext;
    public final CustomLogger customLogger;
    /**
     * The JobManager stub reads these counts only for one debug log line and starts no consumers,
     * unlike the library, which runs between the minimum and maximum consumer threads.
     */
    public final int minConsumerCount;
    public final int maxConsumerCount;
    public final int loadFactor;
    public final int consumerKeepAlive;

    private Configuration(Builder b) {
        appContext = b.appContext;
        customLogger = b.customLogger;
        minConsumerCount = b.minConsumerCount;
        maxConsumerCount = b.maxConsumerCount;
        loadFactor = b.loadFactor;
        consumerKeepAlive = b.consumerKeepAlive;
    }

    public static final class Builder {
        private final Context appContext;
        private CustomLogger customLogger;
        private int minConsumerCount = 0;
        private int maxConsumerCount = 5;
        private int loadFactor = 3;
        private int consumerKeepAlive = 15;

        public Builder(Context context) {
            appContext = context.getApplicationContext();
        }

        public Builder customLogger(CustomLogger logger) {
            customLogger = logger;
            return this;
        }

        public Builder minConsumerCount(int count) {
            minConsumerCount = count;
            return this;
        }

        public Builder maxConsumerCount(int count) {
            maxConsumerCount = count;
            return this;
        }

        public Builder loadFactor(int factor) {
            loadFactor = factor;
            return this;
        }

        /** Seconds an idle consumer waits before it stops. */
        public Builder consumerKeepAlive(int seconds) {
            consumerKeepAlive = seconds;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
