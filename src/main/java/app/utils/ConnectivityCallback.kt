package app.utils

import android.net.ConnectivityManager
import android.net.Network

/** Tells [liveData] whether a network with internet is up: true when one is available, false when it is lost. */
internal class ConnectivityCallback(private val liveData: NetworkLiveData, private val kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        liveData.postValue(true)
    }

    override fun onLost(network: Network) {
        liveData.postValue(false)
    }
}
