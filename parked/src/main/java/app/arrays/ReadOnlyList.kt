/*
 * Gives read-only List types a shared base in which a subclass supplies elementCount and get.
 * Size, emptiness, membership, search, equality, hashing and text are all derived from those two
 * members, mostly by walking the list in order. Sublists are SubList views that read through to
 * this list.
 */
package app.arrays

import app.iterators.IndexedIterator

/**
 * The internal constructor means only code in the same module can subclass this.
 */
public abstract class ReadOnlyList<E> internal constructor() : List<E> {

    protected abstract val elementCount: Int

    final override val size: Int
        get() = elementCount

    final override fun listIterator(): ListIterator<E> =
        ReadOnlyListIterator(this, index = 0)

    final override fun listIterator(index: Int): ListIterator<E> =
        ReadOnlyListIterator(this, index)

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> =
        SubList(this, fromIndex, toIndex)

    final override fun iterator(): Iterator<E> = IndexedIterator(this, 0)

    final override fun isEmpty() = size == 0

    override fun contains(element: E): Boolean {
        if (isEmpty()) return false
        for (item in this) {
            // Comparison uses ==, so a null element matches a null item.
            if (item == element) return true
        }
        return false
    }

    final override fun containsAll(elements: Collection<E>): Boolean {
        // An empty collection is contained in any list, including an empty one.
        if (elements.isEmpty()) return true
        for (item in elements) {
            if (!contains(item)) return false
        }
        return true
    }

    // Equal to any list holding equal elements in the same order
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        // Checking sizes first means otherIterator.next() below cannot run past the other list's
        // end.
        if (size != other.size) return false
        val otherIterator = other.iterator()
        for (item in this) {
            if (item != otherIterator.next()) return false
        }
        return true
    }

    final override fun hashCode(): Int {
        var result = 1
        for (item in this) {
            // For example, [1, 2] gives (1*31+1)*31+2 = 994, and a null item counts as 0. This is
            // the java.util.List formula, so equal lists give equal hashes.
            result = result * 31 + (item?.hashCode() ?: 0)
        }
        return result
    }

    override fun indexOf(element: E): Int {
        var index = 0
        for (item in this) {
            if (item == element) return index
            index++
        }
        return -1
    }

    override fun lastIndexOf(element: E): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            // By the ListIterator contract, after previous() returns the item at i, nextIndex() is
            // i, so this returns the last matching position.
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }

    /**
     * A null item prints as an empty string, so [a, null] prints as "[a, ]".
     */
    final override fun toString(): String = joinToString(", ", "[", "]", transform = { it?.toString().orEmpty() })

}
