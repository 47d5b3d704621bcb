package collections

import java.util.ConcurrentModificationException

/**
 * A listiterator that throws ConcurrentModificationException if a modification is made
 * to the list besides through the iterator.
 */
class CheckedListIterator<T>(val list: ModCountList<T>, i: Int) : MutableListIterator<T> {
    /**
     * The cursor holds the index of the element last returned by next(), so -1 means before the
     * first element and nextIndex() is always cursor + 1.
     */
    var cursor: Int = i - 1
    var expectedModCount: Int = list.modCount()
    private var lastRet: Int = i - 1

    private fun checkForComodification() {
        if (list.modCount() != expectedModCount) throw ConcurrentModificationException()
    }


    override fun add(element: T) {
        checkForComodification()
        // The insert goes just after the cursor and the cursor then moves onto it, so a following
        // previous() returns the added element.
        list.add(cursor + 1, element)
        cursor++
        lastRet = cursor
        expectedModCount = list.modCount()
    }

    override fun hasNext(): Boolean {
        return cursor < list.size - 1
    }

    override fun hasPrevious(): Boolean {
        return cursor >= 0
    }

    override fun next(): T {
        checkForComodification()
        val next = cursor + 1
        checkIndex(next, list.size)
        val element = list[next]
        cursor = next
        lastRet = cursor
        return element
    }

    override fun nextIndex(): Int {
        return cursor + 1
    }


    override fun previous(): T {
        checkForComodification()
        checkIndex(cursor, list.size)
        val element = list[cursor]
        lastRet = cursor
        cursor--
        return element
    }

    override fun previousIndex(): Int {
        return cursor
    }

    override fun remove() {
        checkForComodification()
        // Removes the element last returned and, if it was at or before the cursor, steps back so the
        // next call to next() returns what followed it.
        list.removeAt(lastRet)
        if (lastRet <= cursor) cursor--
        lastRet = cursor
        expectedModCount = list.modCount()
    }

    override fun set(element: T) {
        checkForComodification()
        list[lastRet] = element
        expectedModCount = list.modCount()
    }
}
