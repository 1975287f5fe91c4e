package app.contest

import app.location.LocationFetcher
import app.location.LocationUpdateCallback
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

/** The location settings check passed: the fetcher starts its updates with a fresh callback. */
class ContestRepository(private val owner: LocationFetcher) : OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(response: LocationSettingsResponse) {
        owner.callback = LocationUpdateCallback(owner)
        LocationFetcher.requestUpdates(owner)
    }
}
