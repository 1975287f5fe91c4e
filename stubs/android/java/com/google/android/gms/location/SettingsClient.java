// Stand-in for Play services' SettingsClient: the settings are met when the platform reports
// location on; otherwise the check fails with status SETTINGS_CHANGE_UNAVAILABLE (8502).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final LocationManager manager;

    SettingsClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (manager.isLocationEnabled()) return Tasks.forResult(new LocationSettingsResponse());
        return Tasks.forException(new ApiException(new Status(8502, "Location is off")));
    }
}
