package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData

internal class NetworkLiveData(context: Context) : MutableLiveData<Boolean>() {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * One callback instance is kept so that onInactive() unregisters the same object onActive() registered.
     */
    private val networkCallback = ConnectivityCallback(this, 0)

    /**
     * Registering the same callback twice throws, so onInactive() must run before onActive() runs again.
     */
    override fun onActive() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)

    }


}
