/*
 * Keeps an insertion-ordered set as values: add and remove return this when nothing changes, or
 * else a new PersistentOrderedSet built from c, d and a map derived from hashMap. The order lives
 * in the map's values. The c_2 iterator starts at c and steps to each element's b, and d is the
 * element that add pairs with the new one. R.b_2, compared by identity, fills the end slots, and
 * size and membership come from hashMap alone.
 */
package Q

import N.e_2
import kotlin.collections.AbstractSet

class PersistentOrderedSet<E>(
    val c: Any?,
    val d: Any?,
    val hashMap: P.c_2<E, a_2>
) : AbstractSet<E>(), e_2<E> {

    /**
     * A duplicate returns this unchanged; on an empty set the first element becomes both c and d.
     */
    override fun add(element: E): PersistentOrderedSet<E> {
        return if (element in hashMap) {
            this
        } else if (isEmpty()) {
            PersistentOrderedSet(
                element,
                element,
                hashMap.a(element, a_2())
            )
        } else {
            // hashMap.a is called twice: first with the old d and a_2(its old a, element), then
            // with element and a_2(old d, R.b_2). c stays as it is and element becomes d.
            val hm = hashMap
            val lastElement = d
            @Suppress("UNCHECKED_CAST")
            val lastEntry = hm[lastElement]!!

            PersistentOrderedSet(
                c = c,
                d = element,
                hashMap = hm.a(
                    lastElement as E,
                    a_2(lastEntry.a, element)
                ).a(
                    element,
                    a_2(lastElement, R.b_2)
                )
            )
        }
    }

    override fun contains(element: E) = element in hashMap

    override val size: Int
        get() = hashMap.size

    override fun iterator() = c_2(c, hashMap)

    /**
     * An absent element returns this. Otherwise each neighbour that is not R.b_2 is re-paired with
     * the other one, and c or d moves to that neighbour when the removed element sat at that end.
     */
    override fun remove(element: E): PersistentOrderedSet<E> {
        var hm = hashMap
        val removedElement = hm[element] ?: return this

        // Remove element and remember its links.
        val node = hm.c
        val newNode = node.v(element?.hashCode() ?: 0, 0, element)
        if (node !== newNode) {
            hm = if (newNode == null) P.c_2.a_2.a() else P.c_2(newNode, hm.size - 1)
        }

        val removedPrevious = removedElement.a
        val removedNext = removedElement.b

        // Update links of previous and next element.
        val firstUnchanged = removedPrevious !== R.b_2
        if (firstUnchanged) {
            @Suppress("UNCHECKED_CAST")
            val previousEntry = hm[removedPrevious]!!
            hm = hm.a(
                removedPrevious as E,
                a_2(previousEntry.a, removedNext)
            )
        }

        val lastUnchanged = removedNext !== R.b_2
        if (lastUnchanged) {
            @Suppress("UNCHECKED_CAST")
            val nextEntry = hm[removedNext]!!
            hm = hm.a(
                removedNext as E,
                a_2(removedPrevious, nextEntry.b)
            )
        }

        // Update first or last if they have been removed.
        val newFirst = if (firstUnchanged) c else removedNext
        val newLast = if (lastUnchanged) d else removedPrevious

        return PersistentOrderedSet(newFirst, newLast, hm)
    }

    companion object {
        val g = PersistentOrderedSet<Any?>(R.b_2, R.b_2, P.c_2.a_2.a())
    }
}
