package app.enums

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>,
) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    /**
     * Relies on each entry sitting at the index equal to its ordinal. If the array has another
     * order, present entries read as absent.
     */
    override fun contains(element: T): Boolean {
        // Check by identity, since all enum entries are singletons
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): T {
        return entries.getOrElse(index) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each entry sits only at its ordinal, so its first and last index match.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}
