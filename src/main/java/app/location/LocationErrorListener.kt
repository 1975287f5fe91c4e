/*
 * Handles a failed location task by kind: kind 0 gives the owning fetcher a fresh update callback
 * and restarts updates, and any other kind starts the settings resolution dialog with request code
 * 173.
 */
package app.location

import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class LocationErrorListener(val owner: LocationFetcher,
    val kind:Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when(kind){
            0->{
                owner.tag
                "onError=" + e.message

                owner.callback = LocationUpdateCallback(owner)

                // requestUpdates returns early unless the fetcher also has a location request and
                // is ready, so this restart may do nothing.
                LocationFetcher.requestUpdates(owner)

                e.printStackTrace()
            }
            else->{
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(owner.context, 173)
                    } catch (e1: IntentSender.SendIntentException) {
                    }

                }
            }
        }
    }
}
