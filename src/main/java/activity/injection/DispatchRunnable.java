/*
 * When run, it reads the saved login flag, starts the next screen and finishes the launch
 * activity, so Back does not return to it.
 */
package activity.injection;

import android.content.Intent;

import com.bridadex.bridadex.ui.dashboard.DashboardActivity;
import com.bridadex.bridadex.ui.login.LoginActivity;
import com.bridadex.bridadex.ui.splash.PreLaunchActivity;

/**
 * Leaves the launch screen: a saved login (IS_USER_ALREADY_LOGIN) opens the dashboard, anything
 * else the login screen.
 */
public final class DispatchRunnable implements Runnable {
    private final PreLaunchActivity activity;
    public final int kind;

    public DispatchRunnable(PreLaunchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A missing flag reads as false, so a first launch always goes to the login screen.
        boolean loggedIn = activity.preferenceManager.getPrefs().getBoolean("IS_USER_ALREADY_LOGIN", false);
        activity.startActivity(new Intent(activity, loggedIn ? DashboardActivity.class : LoginActivity.class));
        activity.finish();
    }
}
