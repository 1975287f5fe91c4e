package app.arrays

import app.utils.AppUtils
import java.util.RandomAccess

internal class SubList<E>(
    private val source: ReadOnlyList<E>, private val offset: Int, toIndex: Int
) : ReadOnlyList<E>(), RandomAccess {

    override val elementCount: Int

    init {
        // The range is checked before the count is stored, so elementCount is never negative.
        AppUtils.checkFromToIndex(offset, toIndex, source.size)
        elementCount = toIndex - offset
    }

    override fun get(index: Int): E {
        val count = elementCount
        // The index is shifted by offset: with offset 2, index 1 reads source[3].
        return if (index in 0 until count) source[offset + index]
        else throw IndexOutOfBoundsException("index: $index, size: $count")
    }

}
