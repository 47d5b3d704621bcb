package app.autofill

class EmptyStateComparator {
    // Instances carry no state, so any two of them are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyStateComparator) return false
        return true
    }

    // Hashing is not supported for this type.
    override fun hashCode(): Int {
        // Always throws, so instances cannot be keys in hash-based collections.
        throw NullPointerException()
    }
}
