/*
 * Forwards lifecycle events to one of two targets chosen by an integer kind. Kind 0 treats the
 * target as the App: on ON_CREATE it reconnects the socket for a logged-in user and deletes a
 * temporary image directory on a background coroutine. Any other kind treats the target as a
 * VisibilityTracker and mirrors ON_START and ON_STOP into its started flag. Target and kind must
 * match, or the cast fails at the first event.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.state.VisibilityTracker
import com.bridadex.bridadex.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class LifecycleObserverAdapter(
    val target: Any,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val app = target as App
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        // The socket connects only when the stored login flag is set; the user id
                        // read next comes with a non-null default, so connectSocket may receive
                        // that default when no id is stored.
                        if (app.mPreferenceManager.prefs.getBoolean("IS_USER_ALREADY_LOGIN", false)) {
                            val userId = app.mPreferenceManager.prefs.getString("APPUSERID", "")
                            if(userId!=null) {
                                app.socketViewModel.connectSocket(
                                    userId
                                )
                            }
                        }

                        // delete temp dir
                        CoroutineScope(Dispatchers.IO).launch {
                            // This runs on an IO thread in a new scope that is not tied to any
                            // lifecycle, so the cleanup is not cancelled when the owner is
                            // destroyed.
                            try {
                                val file =
                                    File(app.externalCacheDir, File.separator + "TempImageFile")
                                if (file.exists()) {
                                    App.deleteRecursive(file)
                                }
                            } catch (e: Exception) {
                                // The failure is not reported; only a switch to the main thread happens
                                withContext(Dispatchers.Main) {
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // The flag is true only between ON_START and ON_STOP; every other event leaves it
                // unchanged.
                val tracker = target as VisibilityTracker
                when (event) {
                    Lifecycle.Event.ON_START -> tracker.isStarted = true

                    Lifecycle.Event.ON_STOP -> tracker.isStarted = false

                    else -> {}
                }
            }
        }
    }
}
