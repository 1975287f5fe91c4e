package app.download

/** A step of the app-update download as the update dialog shows it. */
sealed class DownloadState

/** [percent] of the file is in, 0 to 100. */
class DownloadProgress(val percent: Int) : DownloadState()

/** The file is at [path]. */
class DownloadComplete(val path: String) : DownloadState()

/** The download failed; [messageRes] is the string to show. */
class DownloadError(val messageRes: Int) : DownloadState()
