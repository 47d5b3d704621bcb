/*
 * An RxJava Function that applies the wrapped function and casts its result. Mode 0 casts to
 * Boolean; any other mode casts to SingleSource. A mismatched type throws.
 */
package app.ui.paywall

import io.reactivex.SingleSource as MappedResult
import io.reactivex.functions.Function as Function5

class ResultMapper(
    val function: Function1<Any?, Any?>,
    val mode: Int
) : Function5<Any, Any> {
    override fun apply(
        it: Any
    ) = when (mode) {
        0 -> function(it) as Boolean
        else -> function(it) as MappedResult<*>
    }


}
