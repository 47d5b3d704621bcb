/*
 * Adapts a Kotlin Boolean lambda to an RxJava 2 Predicate.
 */
package app.billing

import io.reactivex.functions.Predicate

internal class PredicateAdapter(private val function: Function1<Any?, Boolean>) : Predicate<Any?> {
    override fun test(arg1: Any): Boolean {
        return this.function(arg1)
    }
}
