// Stand-in for Play services' LocationSettingsResponse: the answer to a met settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
