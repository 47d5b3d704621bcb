package app.reports

import j8.d_2

/**
 * Adapts a Kotlin lambda to the d_2 function interface so it can be passed where that interface is
 * expected.
 */
class FunctionMapper<T>(val mapper: (T) -> List<*>) : d_2<T, List<*>> {
    override fun apply(param1: T): List<*> {
        return mapper(param1)
    }
}
