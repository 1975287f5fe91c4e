package app.format

import logging.LogEvent
import logging.LogTag
import logging.LoggerHolder
import photo.PhotoFetchTask
import socketio.MultiPurposeHandler
import socketio.ServiceProvider

/**
 * Members of the FormatUtils companion that are library internals (OkHttp's task logger, a
 * socket/photo loader cache) with no public form and no caller; kept here, out of the build.
 */
object FormatUtilsLibraryMembers {
        @Volatile
        var cachedHandler: MultiPurposeHandler? = null

        @Volatile
        var cachedConfig: ServiceProvider? = null
        var sharedLoader: PhotoFetchTask? = null

        fun logMessage(event: LogEvent, tag: LogTag, message: String) {
            // The message is padded to 22 columns so the event names line up.
            LoggerHolder.logger.fine(tag.name + " " + String.format("%-22s", message) + ": " + event.name)
        }
}
