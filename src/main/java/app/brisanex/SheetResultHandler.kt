package app.brisanex

import io.reactivex.rxjava3.core.SingleSource as t_2
import io.reactivex.rxjava3.functions.Function as d_2

/** Serves as a mapper around a function. */
internal class SheetResultHandler(target: Any) : d_2<Any, Any> {
    private val target: Any = target

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        // Only valid when target is a Function1 returning a t_2; otherwise this throws
        // ClassCastException.
        return (target as Function1<Any?, Any?>).invoke(value) as t_2<*>
    }
}
