/*
 * Holds distinct objects compared by identity, kept in one array sorted by System.identityHashCode
 * so that binarySearch can find them. add and remove keep that order by shifting the array tail,
 * and add doubles the array when it is full; contains, containsAll and the read-only Set interface
 * all read the same array and size. A search miss returns -(insertion point + 1), which add turns
 * back into the insertion index.
 */
package app.collections.identity

class IdentitySet<T : Any> : Set<T> {

    @JvmField
    var elements: Array<Any?> = arrayOfNulls(16)

    /**
     * Only add, remove and clear change it; entries at index size and beyond are not part of the
     * set.
     */
    override var size: Int = 0
        private set

    fun binarySearch(value: T?): Int {
        val hash = System.identityHashCode(value)
        var left: Int = 0
        var right: Int = size - 1
        while (left <= right) {
            val middle = (left + right) ushr 1 // Division by two via shift
            val currentElement = get(middle)
            val middleHash = System.identityHashCode(currentElement)
            if (middleHash < hash) {
                left = middle + 1
            } else if (middleHash > hash) {
                right = middle - 1
            } else {
                // Found the hash, search for exact same element in both directions
                if (value === currentElement) return middle
                // Equal hashes form one contiguous run, so scanning stops at the first neighbour
                // with a different hash.
                for (i in middle - 1 downTo 0) {
                    val element = elements[i]
                    if (element === value) {
                        return i
                    } else if (System.identityHashCode(element) != hash) {
                        break
                    }
                }
                for (i in middle + 1 until size) {
                    val element = elements[i]
                    if (element === value) {
                        return i
                    } else if (System.identityHashCode(element) != hash) {
                        return -(i + 1)
                    }
                }
                return -(size + 1)
            }
        }
        return -(left + 1)
    }

    fun add(value: T): Boolean {
        val index = if (size > 0) {
            val index = binarySearch(value)
            // Adding an object that is already present leaves the set unchanged and returns false.
            if (index >= 0) return false // Already inserted
            index
        } else -1
        // For the empty set index is -1, so insertIndex is 0.
        val insertIndex = -index - 1
        val needNewArrays = size == elements.size
        val elementsC = if (needNewArrays) {
            arrayOfNulls<Any?>(elements.size * 2)
        } else elements
        elements.copyInto(
            destination = elementsC,
            destinationOffset = insertIndex + 1,
            startIndex = insertIndex,
            endIndex = size
        )
        if (needNewArrays) {
            elements.copyInto(destination = elementsC, endIndex = insertIndex)
        }
        elementsC[insertIndex] = value
        elements = elementsC
        size++
        return true
    }

    override fun iterator(): Iterator<T> {
        // The iterator reads size and elements live on every call rather than from a snapshot.
        return object : Iterator<T> {

            var index = 0

            override fun hasNext(): Boolean {
                return index < size
            }

            @Suppress("UNCHECKED_CAST")
            override fun next(): T {
                return elements[index++] as T
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun get(index: Int): T {
        return elements[index] as T
    }

    /**
     * Removes all elements from this collection.
     */
    fun clear() {
        // Clearing nulls the whole array so it no longer holds references, but keeps its capacity.
        elements.fill(element = null)
        size = 0
    }

    override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun contains(element: T): Boolean {
        return binarySearch(element) >= 0
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        return elements.all { contains(it) }
    }

    fun remove(element: T?): Boolean {
        if (element == null) return false
        val index = binarySearch(element)
        if (index >= 0) {
            // Example: removing index 1 of 3 copies the element at index 2 down to 1; removing the
            // last element needs no copy.
            if (index < size - 1) {
                elements.copyInto(
                    destination = elements,
                    destinationOffset = index,
                    startIndex = index + 1,
                    endIndex = size
                )
            }
            // After the shift, the old last slot is nulled once size is decremented, so the array
            // keeps no stale reference.
            size--
            elements[size] = null
            return true
        }
        return false
    }

}
