/*
 * Adapts a Kotlin function into an RxJava 3 Function that returns a SingleSource.
 */
package app.startup

/**
 * A j8.d_2 whose source is a function.
 */
class ChainedMapper(val source: Any, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.SingleSource<*>> {

    override fun apply(o: Any): io.reactivex.rxjava3.core.SingleSource<*> {
        // Every kind calls source with the input. A source that is not a function, or a result
        // that is not a SingleSource, throws ClassCastException.
        return when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (source as (Any?) -> Any?).invoke(o) as io.reactivex.rxjava3.core.SingleSource<*>
            else -> {
                @Suppress("UNCHECKED_CAST")
                val mapper = source as (Any?) -> Any?
                mapper.invoke(o) as io.reactivex.rxjava3.core.SingleSource<*>
            }
        }
    }
}
