/*
 * Takes fused location results for a LocationFetcher and stores the first non-null location. On a
 * fix it dismisses the progress dialog, removes updates and clears the fetcher's callback, client
 * and request, then hands the location to the fetcher's listener.
 */
package app.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(val fetcher: LocationFetcher) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        if (result == null) {
            return
        }

        var i = 0
        // Stops at the first non-null location
        for (location in result.locations) {
            fetcher.tag
            "$i $location"
            i++
            fetcher.lastLocation = location
            // lastLocation is assigned before this check, so if every entry is null it ends up
            // null and nothing below runs.
            if (location != null) break
        }


        if (fetcher.lastLocation != null) {
            fetcher.progressDialog?.let {
                try {
                    it.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            if(!fetcher.stopped) {
                try {
                    fetcher.locationClient!!.removeLocationUpdates(fetcher.callback!!)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if(!fetcher.stopped){
                    fetcher.callback=null
                    fetcher.locationClient=null
                    fetcher.locationRequest=null
                }


            }
            fetcher.listener?.onLocationChanged(fetcher.lastLocation)
        }
    }
}
