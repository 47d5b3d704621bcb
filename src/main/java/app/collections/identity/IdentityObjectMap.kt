/*
 * Maps keys to values by object identity, storing keys sorted by System.identityHashCode in one
 * array and values at matching indexes in another. indexOf does a binary search over the hashes
 * and then scans the run of equal hashes with ===, returning the index or -(insertion point + 1);
 * get and set both go through it. set either overwrites in place or shifts both arrays right from
 * the insertion point, doubling them when full.
 */
package app.collections.identity

/**
 * Map-like data structure optimized for identity-based objects.
 * Uses identity hash code ordering for keys.
 */
class IdentityObjectMap<Key : Any, Value : Any?> {

    @JvmField
    var keys = arrayOfNulls<Any?>(16)

    @JvmField
    var values = arrayOfNulls<Any?>(16)

    @JvmField
    var size = 0

    /**
     * On an empty map the loop never runs and -1 comes back, meaning insert at index 0.
     */
    fun indexOf(value: Any?): Int {
        val hash = System.identityHashCode(value)
        val keys = keys
        var left: Int = 0
        var right: Int = size - 1
        while (left <= right) {
            val middle = (left + right) ushr 1 // Division by two via shift
            val key = keys[middle]
            val middleHash = System.identityHashCode(key)
            if (middleHash < hash) {
                left = middle + 1
            } else if (middleHash > hash) {
                right = middle - 1
            } else {
                // Found the hash, search for exact same element in both directions
                if (value === key) return middle
                for (i in middle - 1 downTo 0) {
                    val element = keys[i]
                    if (element === value) {
                        return i
                    } else if (System.identityHashCode(element) != hash) {
                        break
                    }
                }
                for (i in middle + 1 until size) {
                    val element = keys[i]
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

    @Suppress("UNCHECKED_CAST")
    operator fun get(key: Key): Value? {
        val index = indexOf(key)
        if (index >= 0) {
            return values[index] as Value
        } else {
            // null is returned both for a missing key and for a key whose stored value is null.
            return null
        }
    }

    operator fun set(key: Key, value: Value) {
        val index = indexOf(key)
        if (index >= 0) {
            values[index] = value
        } else {
            val insertIndex = -(index + 1)
            // Growth happens only when size == keys.size, so 2 * size doubles the capacity, for
            // example from 16 to 32.
            val needNewArrays = size == keys.size
            val keysCopy: Array<Any?> = if (needNewArrays) {
                arrayOfNulls<Any?>(2 * size)
            } else {
                keys
            }
            keys.copyInto(
                destination = keysCopy,
                destinationOffset = insertIndex + 1,
                startIndex = insertIndex,
                endIndex = size
            )
            // The head needs copying only into a new array; when shifting in place it is already
            // where it belongs.
            if (needNewArrays) {
                keys.copyInto(destination = keysCopy, endIndex = insertIndex)
            }
            keysCopy[insertIndex] = key
            keys = keysCopy

            val valuesCopy: Array<Any?> = if (needNewArrays) {
                arrayOfNulls<Any?>(2 * size)
            } else {
                values
            }
            // values still refers to the old array here, since only keys has been reassigned so
            // far.
            values.copyInto(
                destination = valuesCopy,
                destinationOffset = insertIndex + 1,
                startIndex = insertIndex,
                endIndex = size
            )
            if (needNewArrays) {
                values.copyInto(destination = valuesCopy, endIndex = insertIndex)
            }
            valuesCopy[insertIndex] = value
            values = valuesCopy

            size++
        }
    }

}
