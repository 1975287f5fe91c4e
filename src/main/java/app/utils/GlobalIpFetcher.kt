/*
 * Looks up the device's public IP over HTTPS, trying an IPv4 lookup host first and then an IPv6
 * one. It passes the first response line, or null, to the callback given at construction. The
 * query asks for JSON, so that line is passed on unparsed. getIp is a suspend function, but
 * fetchIp does blocking I/O on whichever thread runs it.
 */
package app.utils

import android.util.Log
import app.network.AppConfig
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

internal class GlobalIpFetcher(
    private val callback: (String?) -> Unit
) {
    suspend fun getIp() {
        // The callback gets null on any failure.
        val result = fetchIp()
        callback.invoke(result)
    }

    private fun fetchIp(): String? {
        var urlConnection: HttpURLConnection? = null
        var line: String? = null
        try {
            // First, try fetching IPv4
            val urlIPv4 = URL(AppConfig.address("https", "api.ipify.org") + "?format=json")
            urlConnection = urlIPv4.openConnection() as HttpURLConnection
            // Connect and read timeouts of 5 seconds each apply per host, so a full fallback can
            // take about 20 seconds.
            urlConnection.connectTimeout = 5000
            urlConnection.readTimeout = 5000

            try {
                val reader = BufferedReader(InputStreamReader(urlConnection.inputStream))
                line = reader.readLine()
                reader.close()
            } catch (e: Exception) {
                Log.e("GlobalIPAddressUtils", "Error fetching IPv4 address: ${e.message}")
                // Disconnecting here and clearing line sends control to the IPv6 attempt instead
                // of failing outright.
                urlConnection.disconnect()
                line = null
            }

            // If IPv4 returned nothing, fall back to IPv6
            if (line == null) {
                // Fetch IPv6
                val urlIPv6 = URL(AppConfig.address("https", "api6.ipify.org") + "?format=json")
                urlConnection = urlIPv6.openConnection() as HttpURLConnection
                urlConnection.connectTimeout = 5000
                urlConnection.readTimeout = 5000

                // Any IPv6 failure lands in the outer catch, so the callback receives null.
                val readerIPv6 = BufferedReader(InputStreamReader(urlConnection.inputStream))
                line = readerIPv6.readLine()
            }
        } catch (e: Exception) {
            Log.e("GlobalIPAddressUtils", "Error fetching global IP address: ${e.message}")
            line = null
        } finally {
            // Disconnects whichever connection was opened last, IPv4 or IPv6.
            urlConnection?.disconnect()
        }
        return line
    }
}
