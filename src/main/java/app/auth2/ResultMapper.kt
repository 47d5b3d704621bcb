/*
 * Adapts a Kotlin function to an RxJava Function that maps each value to a nullable SingleSource.
 */
package app.auth2

import io.reactivex.SingleSource as t_2
import io.reactivex.functions.Function as d_2

class ResultMapper(val function: Function1<Any?, t_2<*>?>): d_2<Any?, t_2<*>?> {
    override fun apply(t: Any): t_2<*>?{
        return function.invoke(t)
    }

}
