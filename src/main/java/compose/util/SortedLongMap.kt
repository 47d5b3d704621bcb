package compose.util

/**
 * A sorted linear map of longs to objects
 */
class SortedLongMap(
    val size: Int,
    val keys: LongArray,
    val values: Array<Any?>
) {
    /**
     * Expects the first size keys to be in ascending order; an empty map gives -1.
     */
    fun indexOfKey(key: Long): Int {
        if (size == 0) {
            return -1
        } else if (size == 1) {
            val k = keys[0]
            return when {
                k == key -> 0
                k > key -> -1
                else -> -2
            }
        }
        // binary search
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high).ushr(1) // safe from overflows
            val comparison = keys[mid] - key
            when {
                comparison < 0 -> low = mid + 1
                comparison > 0 -> high = mid - 1
                else -> return mid // key found
            }
        }
        return -(low + 1) // key not found
    }

    fun insert(key: Long, value: Any?): SortedLongMap {
        // Null values are treated as holes and dropped, so the new map keeps only the non-null
        // entries plus the new one.
        val valuesSize = values.count{ it != null }
        val newSize = valuesSize + 1
        val newKeys = LongArray(newSize)
        val newValues = arrayOfNulls<Any?>(newSize)
        if (newSize <= 1) {
            newKeys[0] = key
            newValues[0] = value
        } else {
            // this is a linear insert operation
            // first find where to insert, copying as we go
            var i = 0
            var source = 0
            while (i < newSize && source < size) {
                val entry = keys[source]
                val entryValue = values[source]
                // The check is strictly greater, so an existing equal key is copied first and
                // kept; the new entry is inserted after it rather than replacing it.
                if (entry > key) {
                    // found our insertion point
                    newKeys[i] = key
                    newValues[i] = value
                    i++
                    break
                }
                // we skip over holes in the array, no point in copying them
                if (entryValue != null) {
                    newKeys[i] = entry
                    newValues[i] = entryValue
                    i++
                }
                source++
            }
            // No larger key was found, so the new entry takes the last slot. Example: keys [1,3]
            // plus key 5 puts 5 at index 2.
            if (source == size) {
                // we reached the end, append the new entry
                newKeys[valuesSize] = key
                newValues[valuesSize] = value
            } else {
                // copy the rest of the entries
                while (i < newSize) {
                    val entry = keys[source]
                    val entryValue = values[source]
                    if (entryValue != null) {
                        newKeys[i] = entry
                        newValues[i] = entryValue
                        i++
                    }
                    source++
                }
            }
        }
        // Returns a new map and leaves this one unchanged.
        return SortedLongMap(newSize, newKeys, newValues)
    }
}
