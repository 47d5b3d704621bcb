package app.auth2

import io.reactivex.functions.Function

/**
 * Hands a Kotlin function to an Rx operator; the result is cast to what the operator expects.
 */
class RxFunction<T, R>(private val function: (T) -> Any?) : Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T & Any): R & Any = function(t) as (R & Any)
}
