package app.brisanex

import f8.t_2
import j8.d_2

/**
 * Wraps a function so its result comes back typed as t_2 or null.
 */
internal class ResultMapperK(transform: Function1<Any?, Any?>) : d_2<Any?, Any?> {
    private val transform: Function1<Any?, Any?> = transform

    override fun apply(value: Any?): Any? {
        // Any non-null result that is not a t_2 throws ClassCastException.
        return transform(value) as t_2<*>?
    }
}
