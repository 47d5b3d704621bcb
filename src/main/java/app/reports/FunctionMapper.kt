package app.reports

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin lambda to the Rx Function interface so it can be passed where that interface is
 * expected.
 */
class FunctionMapper<T : Any>(val mapper: (T) -> List<*>) : Function<T, List<*>> {
    override fun apply(param1: T): List<*> {
        return mapper(param1)
    }
}
