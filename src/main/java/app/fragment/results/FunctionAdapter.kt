/*
 * Lets a Kotlin function that returns a SingleSource be passed where RxJava expects its Function
 * type.
 */
package app.fragment.results

import io.reactivex.rxjava3.core.SingleSource as t_2
import io.reactivex.rxjava3.functions.Function as d_2

class FunctionAdapter(private val function: Function1<Any?, t_2<*>>) : d_2<Any, t_2<*>> {
    override fun apply(tt: Any): t_2<*> = function.invoke(tt)
}
