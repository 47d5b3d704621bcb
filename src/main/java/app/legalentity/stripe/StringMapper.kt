package app.legalentity.stripe

import j8.d_2

/**
 * Wraps a Kotlin function to String so it can be passed as a d_2.
 */
class StringMapper<T>(val transform: (T) -> String): d_2<T, String> {
    override fun apply(t: T): String {
        return transform.invoke(t)
    }
}
