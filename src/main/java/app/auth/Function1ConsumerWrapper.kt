/*
 * Lets one Kotlin function act as an RxJava Consumer that drops its result, or as a Function whose
 * result is cast to SingleSource. That cast throws ClassCastException otherwise.
 */
package app.auth

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class Function1ConsumerWrapper(private val function: (Any?) -> Any?) :
    Consumer<Any>,
    Function<Any, SingleSource<*>> {
    override fun accept(obj: Any) { function(obj) }
    override fun apply(obj: Any): SingleSource<*> = function(obj) as SingleSource<*>
}
