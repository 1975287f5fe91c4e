package app.download

/** The state of one FileDownloader download. */
sealed class ResultCallback {
    object Loading : ResultCallback()

    class Error(val msg: String?) : ResultCallback()

    /** [data] is the path of the downloaded file. */
    class Success(val data: String?) : ResultCallback()
}
