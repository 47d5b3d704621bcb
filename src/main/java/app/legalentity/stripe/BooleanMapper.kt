/*
 * Adapts a Kotlin predicate to an RxJava Function that returns its Boolean result.
 */
package app.legalentity.stripe

import io.reactivex.functions.Function as d_2

class BooleanMapper<T : Any>(val transform: (T) -> Boolean): d_2<T, Boolean> {
    override fun apply(t: T): Boolean {
        return transform.invoke(t)
    }
}
