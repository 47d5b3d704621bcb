package app.viewmodel

import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

/**
 * Wraps a one- or two-argument function; the interface it is used through decides the arity.
 */
@Suppress("UNCHECKED_CAST")
class FunctionConsumer(private val function: Function<Unit>) :
    Consumer<Any?>, BiConsumer<Any?, Any?> {

    /**
     * The cast is unchecked, so passing a function of the wrong arity fails only when it is
     * invoked.
     */
    override fun accept(value: Any?) {
        (function as (Any?) -> Unit)(value)
    }

    override fun accept(i1: Any?, i2: Any?) {
        (function as (Any?, Any?) -> Unit)(i1, i2)
    }
}
