package app.fragment.results

import f8.t_2
import j8.d_2

/**
 * Wraps a Kotlin function as a d_2; apply passes its argument straight through.
 */
class FunctionAdapter(private val function: Function1<Any?, t_2<*>>) : d_2<Any?, t_2<*>> {
    override fun apply(tt: Any?): t_2<*> = function.invoke(tt)
}
