/*
 * Adapts a Kotlin lambda to an RxJava 2 Function whose result is always Unit.
 */
package app.billing

import io.reactivex.functions.Function

internal class UnitResultMapper(private val function: (Any?) -> Unit) : Function<Any?, Unit> {
    override fun apply(p0: Any) {
        this.function(p0)
    }
}
