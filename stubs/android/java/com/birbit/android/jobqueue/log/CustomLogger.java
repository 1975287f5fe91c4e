// Stand-in for com.birbit:android-priority-jobqueue (CustomLogger), whose AAR needs the old support library.
package com.birbit.android.jobqueue.log;

public interface CustomLogger {
    boolean isDebugEnabled();

    void d(String text, Object... args);

    void e(Throwable t, String text, Object... args);

    void e(String text, Object... args);

    void v(String text, Object... args);
}
