package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.d0_2

internal class NetworkLiveData(context: Context) : d0_2<Boolean>() {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * One callback instance is kept so that f() unregisters the same object e() registered.
     */
    private val networkCallback = ConnectivityCallback(this, 0)

    /**
     * Registering the same callback twice throws, so f() must run before e() runs again.
     */
    override fun e() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun f() {
        connectivityManager.unregisterNetworkCallback(networkCallback)

    }


}
