/*
 * Adapts one Kotlin function to RxJava: accept calls it and ignores the result, while apply casts
 * the result to SingleSource and throws ClassCastException if it is anything else.
 */
package app.auth

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class Function1ConsumerWrapperAlt(private val function: (Any?) -> Any?) :
    Consumer<Any>,
    Function<Any, SingleSource<*>> {
    override fun accept(obj: Any) { function(obj) }
    override fun apply(obj: Any): SingleSource<*> = function(obj) as SingleSource<*>
}
