/*
 * Lets a Kotlin lambda be passed where RxJava expects a Function producing a SingleSource.
 */
package app.brisanex

import io.reactivex.rxjava3.core.SingleSource as t_2
import io.reactivex.rxjava3.functions.Function as d_2

class SingleMapperOne(private val function: (Any) -> t_2<*>) : d_2<Any, t_2<*>> {
    override fun apply(obj: Any): t_2<*> = function(obj)
}
