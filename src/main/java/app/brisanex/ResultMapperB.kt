package app.brisanex

import io.reactivex.rxjava3.core.SingleSource as t_2
import io.reactivex.rxjava3.functions.Function as d_2

/**
 * Wraps a function so its result comes back typed as t_2.
 */
internal class ResultMapperB(transform: Function1<Boolean, Any?>) : d_2<Boolean, t_2<Boolean>> {
    private val transform: Function1<Boolean, Any?> = transform

    override fun apply(value: Boolean): t_2<Boolean> {
        // Any non-null result that is not a t_2 throws ClassCastException.
        return transform(value) as t_2<Boolean>
    }
}
