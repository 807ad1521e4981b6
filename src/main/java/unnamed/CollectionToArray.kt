/*
 * Fills the given array with the collection's elements when it is large enough, or else a new
 * array of the same component type, and copes with an iterator that yields more or fewer elements
 * than size reports.
 */
package unnamed

import java.util.Arrays

fun Collection<*>.toArrayInto(array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    return when (size) {
        0 -> array.also { if (it.isNotEmpty()) it[0] = null }
        else -> this.iterator().let { iter ->
            if (!iter.hasNext()) array.also { if (it.isNotEmpty()) it[0] = null }
            else {
                // With size 3, an array of length 5 is reused, while an array of length 2 is
                // replaced by a new array of length 3.
                var dest = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                var i = 0
                while (true) {
                    dest[i++] = iter.next()
                    if (i >= dest.size) {
                        if (!iter.hasNext()) return dest
                        // The collection yields more elements than its size reported: grow by about half.
                        val newSize = (i * 3 + 1) ushr 1
                        // From i = 4, newSize is 13 ushr 1 = 6; when newSize is not above i, the
                        // length jumps to Int.MAX_VALUE - 2.
                        dest = Arrays.copyOf(dest, if (newSize > i) newSize else if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
                    } else if (!iter.hasNext()) {
                        // A freshly made array that ended short is trimmed to the i elements
                        // written.
                        if (dest !== array) return Arrays.copyOf(dest, i)
                        break
                    }
                }
                // When filled in place with room left, the slot after the last element is set to
                // null.
                array.also { it[i] = null }
            }
        }
    }
}

/**
 * Generic empty Array also known as a zero-length Array.
 */
@JvmField
val EMPTY: Array<Any?> = arrayOf()
