package app.location

import android.location.Location

/** Receives the first location fix a LocationFetcher gets. */
interface LocationChangeListener {
    fun onLocationChanged(location: Location?)
}
