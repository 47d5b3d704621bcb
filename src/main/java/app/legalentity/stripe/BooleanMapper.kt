package app.legalentity.stripe

import j8.d_2

/**
 * Wraps a Kotlin predicate so it can be passed where a d_2 is expected.
 */
class BooleanMapper<T>(val transform: (T) -> Boolean): d_2<T, Boolean> {
    override fun apply(t: T): Boolean {
        return transform.invoke(t)
    }
}
