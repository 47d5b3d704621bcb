/*
 * Keeps keys in an array sorted by System.identityHashCode, with int values in a parallel array at
 * the same indexes, and put both finds and inserts with a binary search over those hashes. Keys
 * with equal identity hashes sit next to each other, so after a hash match the search scans that
 * run both ways, comparing with ===. A miss is encoded as -(insertion point + 1), and the insert
 * shifts the tail of both arrays right by one, doubling them when full.
 */
package app.collections.identity

/**
 * Map-like data structure optimized for identity-based objects.
 * Uses primitive int for values and identity hash code ordering for keys.
 */
class IdentityIntMap {

    /**
     * Capacity starts at 4 and only grows; slots at index size and beyond hold no live entry.
     */
    @JvmField
    var keys = arrayOfNulls<Any>(4)

    @JvmField
    var values = IntArray(4)

    @JvmField
    var size = 0

    /**
     * Puts the [key]/[value] pair in the collection,
     * replacing previously existing value associated with [key] (if any).
     * Returns the previous value, or -1 if [key] was not present.
     */
    fun put(key: Any, value: Int): Int {
        // With an empty map the search is skipped and -1 means insertion at index 0. Example: with
        // hashes [10, 20, 30] and a key hashing to 25, the loop ends with left = 2, giving -3 and
        // insertIndex 2.
        val index = if (size > 0) run search@{
            val hash = System.identityHashCode(key)
            var left = 0
            var right = size - 1
            while (left <= right) {
                val middle = (left + right) ushr 1 // Division by two via shift
                val middleKey = keys[middle]
                val middleHash = System.identityHashCode(middleKey)
                if (middleHash < hash) {
                    left = middle + 1
                } else if (middleHash > hash) {
                    right = middle - 1
                } else {
                    // Found the hash, search for exact same key in both directions
                    if (key === middleKey) return@search middle
                    for (i in middle - 1 downTo 0) {
                        val element = keys[i]
                        if (element === key) {
                            return@search i
                        } else if (System.identityHashCode(element) != hash) {
                            break
                        }
                    }
                    // Reaching a different hash ends the run, so the new key is inserted there,
                    // after all keys sharing its hash.
                    for (i in middle + 1 until size) {
                        val element = keys[i]
                        if (element === key) {
                            return@search i
                        } else if (System.identityHashCode(element) != hash) {
                            return@search -(i + 1)
                        }
                    }
                    return@search -(size + 1)
                }
            }
            -(left + 1)
        } else -1
        val insertIndex: Int
        if (index < 0) {
            insertIndex = -index - 1
            // When full, the tail goes into the new array one slot to the right and the head is
            // copied unshifted, leaving insertIndex empty for the new key.
            if (size == keys.size) {
                val newKeys = arrayOfNulls<Any?>(2 * keys.size)
                var newValues = IntArray(2 * keys.size)

                keys.copyInto(
                    destination = newKeys,
                    destinationOffset = insertIndex + 1,
                    startIndex = insertIndex,
                    endIndex = size
                )

                values.copyInto(
                    destination = newValues,
                    destinationOffset = insertIndex + 1,
                    startIndex = insertIndex,
                    endIndex = size
                )

                keys.copyInto(destination = newKeys, endIndex = insertIndex)
                values.copyInto(destination = newValues, endIndex = insertIndex)

                keys = newKeys
                values = newValues
            } else {
                // Source and destination overlap here; copyInto still shifts correctly because
                // System.arraycopy copies as if through a temporary array.
                keys.copyInto(
                    destination = keys,
                    destinationOffset = insertIndex + 1,
                    startIndex = insertIndex,
                    endIndex = size
                )

                values.copyInto(
                    destination = values,
                    destinationOffset = insertIndex + 1,
                    startIndex = insertIndex,
                    endIndex = size
                )
            }
            keys[insertIndex] = key
            values[insertIndex] = value
            size++
            return -1
        }

        insertIndex = index
        val oldValue = values[insertIndex]
        values[insertIndex] = value
        return oldValue
    }

}
