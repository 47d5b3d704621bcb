/*
 * Static helpers that can be called from Java; the two checks throw NullPointerException or
 * IllegalArgumentException built from the given text.
 */
package app.ui.bindings2

object Preconditions {

    @JvmStatic
    fun joinToString(list: List<*>): String {
        return StringBuilder().apply {
            append("")
            var count = 0
            for (element in list) {
                // Elements are joined by a bare comma with no brackets; a null element takes the
                // CharSequence? branch, so [a, null, 3] gives "a,null,3".
                if (++count > 1) append(",")
                if (element is CharSequence?) append(element) else if (element is Char) append(element) else append(
                    element.toString()
                )
            }
            append("")
        }.toString()
    }

    @JvmStatic
    fun indexOfNewline(i: Int, sequence: CharSequence): Int {
        // The search starts after i, so a newline at i itself is skipped; in "ab\ncd\n", i = 2
        // returns 5, and the length is returned when no newline follows.
        var i2 = i + 1
        val length = sequence.length
        while (i2 < length) {
            if (sequence[i2] == '\n') {
                return i2
            }
            i2++
        }
        return sequence.length
    }

    @JvmStatic
    fun checkNotNull(value: Any?, lazyMessage: String) {
        if (value == null) {
            val message = { lazyMessage.toString() }()
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    fun requirePositive(value: Int, lazyMessage: String) {
        if (value <= 0) {
            // For lazyMessage "count" and value 0 the message is "count > 0 required but it was
            // 0".
            val message = { "$lazyMessage > 0 required but it was $value" }()
            throw IllegalArgumentException(message.toString())
        }
    }
}
