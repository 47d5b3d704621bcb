/*
 * Serves one lambda both as an RxJava 2 Consumer and as a Function that yields a SingleSource.
 */
package app.billing

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.SingleSource as ReactiveSource

internal class FunctionAdapter2(private val function: (Any?) -> Any?) : Function<Any?, ReactiveSource<*>>, Consumer<Any?> {
    override fun accept(arg: Any?) {
        function(arg)
    }

    override fun apply(arg: Any): ReactiveSource<*> {
        // Throws ClassCastException when the lambda returns something other than a SingleSource.
        return function(arg) as ReactiveSource<*>
    }
}
