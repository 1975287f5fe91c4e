package app.network

/**
 * State of an API call. Collectors switch on `status.ordinal`, so the order of the first four
 * is fixed: INITIATE 0, SUCCESS 1, ERROR 2, LOADING 3.
 */
enum class ApiStatus {
    INITIATE, SUCCESS, ERROR, LOADING, IDLE, CLIENT_ERROR, NETWORK_ERROR;

    companion object {
        // Names some collectors use for ERROR.
        val EXCEPTION = ERROR
        val FAILED = ERROR
        val FAILURE = ERROR
    }
}
