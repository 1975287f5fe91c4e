// Stand-in for com.birbit:android-priority-jobqueue (JobManager), whose AAR needs the old support library.
package com.birbit.android.jobqueue;

import com.birbit.android.jobqueue.config.Configuration;

/** A job queue set up from a Configuration; the app only creates it. */
public class JobManager {
    private final Configuration config;

    public JobManager(Configuration configuration) {
        config = configuration;
        if (config.customLogger != null && config.customLogger.isDebugEnabled()) {
            config.customLogger.d("job manager created with %d..%d consumers, load factor %d",
                    config.minConsumerCount, config.maxConsumerCount, config.loadFactor);
        }
    }
}
