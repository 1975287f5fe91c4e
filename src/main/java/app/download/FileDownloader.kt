/*
 * Downloads a URL into the public Downloads folder on an IO coroutine. It reports through a
 * LiveData that starts as Loading and later holds Success with the file's absolute path, or Error
 * with the exception's message, which may be null.
 */
package app.download

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Downloads a file into the public Downloads folder, reporting through a LiveData. */
class FileDownloader {
    fun downloadFile(url: String, fileName: String): LiveData<ResultCallback> {
        val result = MutableLiveData<ResultCallback>(ResultCallback.Loading)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                dir.mkdirs()
                // The name always gets ".apk" added, so fileName "update" becomes
                // Downloads/update.apk, and the output stream overwrites any file already there.
                val file = File(dir, "$fileName.apk")
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                } finally {
                    // Runs even when opening or copying the stream throws.
                    connection.disconnect()
                }
                result.postValue(ResultCallback.Success(file.absolutePath))
            } catch (e: Exception) {
                result.postValue(ResultCallback.Error(e.message))
            }
        }
        return result
    }
}
