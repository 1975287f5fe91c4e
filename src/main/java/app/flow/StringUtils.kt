package app.flow

import app.network.AppConfig
import kotlinx.coroutines.CoroutineScope

object StringUtils {
    /**
     * Length of the text without leading and trailing white space; callers use it as a
     * "not blank" check. Null counts as 0.
     */
    fun length(text: CharSequence?): Int = text?.trim()?.length ?: 0

    fun lengthOf(text: CharSequence?) = length(text)
    fun textLength(text: CharSequence?) = length(text)
    fun validLength(text: CharSequence?) = length(text)
    fun trimmedLength(text: CharSequence?) = length(text)
    fun contentLength(text: CharSequence?) = length(text)
    fun count(text: CharSequence?) = length(text)

    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun equalsIgnoreCase(a: String?, b: String?, ignoreCase: Boolean) = a.equals(b, ignoreCase)

    /** The n-th item counted from the end (1 = last). */
    fun <T> itemFromEnd(n: Int, list: List<T>): T = list[list.size - n]

    fun toCoroutineScope(scope: Any?): CoroutineScope = scope as CoroutineScope

    /**
     * The address of [host] from [config]; [name] and [tag] are the property name and the
     * null-check label the call sites carry, and do not change the result.
     */
    @JvmStatic
    fun buildUrl(config: AppConfig, name: String, scheme: String, host: String, tag: String): String =
        config.address(scheme, host)
}
