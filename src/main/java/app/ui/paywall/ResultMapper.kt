package app.ui.paywall

import functions.Function5
import reactive.MappedResult

/**
 * mode 0 casts the result to Boolean, any other value to MappedResult.
 */
class ResultMapper(
    val function: Function1<Any?, Any?>,
    val mode: Int
) : Function5 {
    override fun apply(
        it: Any?
    ) = when (mode) {
        // A result of the wrong type throws ClassCastException.
        0 -> function(it) as Boolean
        else -> function(it) as MappedResult
    }


}
