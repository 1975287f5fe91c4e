package app.invoice.ui

import android.net.TrafficStats
import app.contest.ContestRepository
import app.contest.ExecutorSupplier
import app.download.ResponseSaver
import app.interceptor.CacheInterceptor
import app.request.BandwidthManager
import app.request.NetworkRequest2
import app.request.error.NetworkException
import app.util.ui.BackgroundTask
import hd.a0_2
import hd.h0_2
import hd.o_2
import hd.w_2
import hd.y_2
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * Each helper stores the call on requestBuilder.call before running it; any IOException reaches
 * the caller as NetworkException.
 */
object NetworkHelper {

    /**
     * Built once and shared by fetch and post; x, y and z all get the same 60-second value.
     */
    @JvmField
    val httpClient: y_2 =
        y_2().a().apply {
            x = id.b_2.b(60L, TimeUnit.SECONDS)
            y = id.b_2.b(60L, TimeUnit.SECONDS)
            z = id.b_2.b(60L, TimeUnit.SECONDS)
        }.let { y_2(it) }


    //Okhttp
    @JvmStatic
    fun addHeaders(builder: a0_2, requestBuilder: NetworkRequest2) {
        // Rule: custom headers replace builder.c, and the user agent is kept unless a custom
        // header already uses that name in any letter case.
        if (requestBuilder.userAgent != null) {
            builder.a("User-Agent", requestBuilder.userAgent)
        }
        val builder1 = o_2()
        try {
            val headers: Map<String, List<String?>?>? = requestBuilder.headers
            if (headers != null) {
                // Entries with a null list are skipped; each value in a list is added under the
                // same name, so repeated values stay separate.
                for (entry in headers.entries) {
                    if (entry.value != null) {
                        for (value in (entry.value)!!) {
                            builder1.a(entry.key, value)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure partway through is only printed; headers copied before it are still
            // applied.
            e.printStackTrace()
        }
        val requestHeaders = builder1.c()

        // Assigned outright rather than merged, which is why the user agent is checked again
        // below.
        builder.c = requestHeaders.d()

        if (requestBuilder.userAgent != null) {
            // Case-insensitive, so "user-agent" among the custom headers also counts as present.
            val namesAndValues =
                TreeSet(String.CASE_INSENSITIVE_ORDER)
            val size = requestHeaders.size
            for (i in 0 until size) {
                namesAndValues.add(requestHeaders.c(i))
            }
            val names = Collections.unmodifiableSet(namesAndValues as Set<String>)
            if (!names.contains("User-Agent")) {
                builder.a("User-Agent", requestBuilder.userAgent)
            }
        }
    }

    /**
     * GET through a client built for this call with CacheInterceptor added; the body is saved to
     * dirPath/fileName before returning.
     */
    @JvmStatic
    @Throws(NetworkException::class)
    fun fetchWithCache(requestBuilder: NetworkRequest2): h0_2 {
        try {
            val builder = a0_2()
            builder.f(requestBuilder.getUrl())
            addHeaders(builder, requestBuilder)

            builder.d("GET", null)
            val request = builder.b()
            // Built per call because the interceptor is bound to this requestBuilder.
            val newBuilder = httpClient.a()
            newBuilder.d.add(CacheInterceptor(requestBuilder))
            val newClient: y_2 = y_2(newBuilder)
            requestBuilder.call = newClient.b(request)
            val startTime = System.currentTimeMillis()
            // getTotalRxBytes counts the whole device, not just this request, and returns -1 when
            // unsupported.
            val startSpeed = TrafficStats.getTotalRxBytes()

            val response: h0_2 = (requestBuilder.call as ld.i).e()
            // Saving falls inside the timed interval, so time here includes the disk write, unlike
            // in fetch.
            ResponseSaver.saveFile(response, requestBuilder.dirPath, requestBuilder.fileName)
            val time = System.currentTimeMillis() - startTime
            // Bandwidth is recorded and BackgroundTask(1) is queued only when response.q is null.
            if (response.q == null) {
                val endSpeed = TrafficStats.getTotalRxBytes()
                // Counters of 1,000,000 then 1,250,000 give 250,000 bytes; if either read is -1,
                // contentLength() is used instead.
                val byteSize: Long = if (startSpeed == -1L || endSpeed == -1L) response.o
                    .contentLength() else (endSpeed - startSpeed)
                BandwidthManager.getInstance().updateBandwidth(byteSize, time)
                response.o.contentLength()
                (ContestRepository.getInstance().delegate as ExecutorSupplier).executor.execute(BackgroundTask(1))
            }
            return response
        } catch (e: IOException) {
            try {
                // Runs for any IOException, even one thrown before saveFile, so a file already at
                // this path is removed too; a failed delete is only printed.
                val file = File(requestBuilder.dirPath + File.separator + requestBuilder.fileName)
                if (file.exists()) file.delete()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            throw NetworkException(e)
        }
    }

    /**
     * Same as fetchWithCache but on the shared client, with no saving and no file cleanup.
     */
    @JvmStatic
    @Throws(NetworkException::class)
    fun fetch(requestBuilder: NetworkRequest2): h0_2 {
        try {
            val builder = a0_2()
            builder.f(requestBuilder.getUrl())
            addHeaders(builder, requestBuilder)

            builder.d("GET", null)

            val request = builder.b()
            requestBuilder.call = httpClient.b(request)
            val startTime = System.currentTimeMillis()
            val startSpeed = TrafficStats.getTotalRxBytes()

            val response: h0_2 = (requestBuilder.call as ld.i).e()
            val time = System.currentTimeMillis() - startTime
            if (response.q == null) {
                val endSpeed = TrafficStats.getTotalRxBytes()
                val byteSize: Long = if (startSpeed == -1L || endSpeed == -1L) response.o
                    .contentLength() else (endSpeed - startSpeed)
                BandwidthManager.getInstance().updateBandwidth(byteSize, time)
                response.o.contentLength()
                (ContestRepository.getInstance().delegate as ExecutorSupplier).executor.execute(BackgroundTask(1))
            }
            return response
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

    /**
     * POST through the shared client; no bandwidth sample is recorded.
     */
    @JvmStatic
    @Throws(NetworkException::class)
    fun post(requestBuilder: NetworkRequest2): h0_2 {
        try {
            val builder = a0_2()
            builder.f(requestBuilder.getUrl())
            addHeaders(builder, requestBuilder)

            val requestBody: w_2 =  requestBuilder.getRequestBody()
            requestBody.contentLength()

            val progressRequestBody =
                ProgressRequestBody(requestBody, ContestRepository(requestBuilder))
            builder.d("POST", progressRequestBody)

            val request = builder.b()
            requestBuilder.call = httpClient.b(request)
            System.currentTimeMillis()

            val response: h0_2 = (requestBuilder.call as ld.i).e()
            System.currentTimeMillis()
            return response
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

}
