/*
 * Walks the chain from c, returning the current element and moving c to that element's entry b.
 */
package Q

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class c_2<out E>(
    var c: Any?,
    val map: Map<@UnsafeVariance E, a_2>
) : Iterator<E> {

    /**
     * f counts returned elements; iteration stops once f reaches map.size.
     */
    var f: Int = 0

    override fun hasNext() = f < map.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val currentElement = c as E
        f++
        val entry = map[currentElement]
            ?: throw ConcurrentModificationException("Hash code of an element ($currentElement) has changed after it " +
                    "was added to the persistent set.")
        c = entry.b

        return currentElement
    }
}
