/*
 * Adapts a Kotlin function to an RxJava Function, casting its result to SingleSource.
 */
package app.legalentity.stripe

import io.reactivex.SingleSource as t_2
import io.reactivex.functions.Function as d_2

@Suppress("UNCHECKED_CAST")
class AnalyticsEventAdapter(val argument: Any): d_2<Any?, t_2<*>> {
    override fun apply(t: Any): t_2<*> = (argument as (Any?) -> Any?).invoke(t) as t_2<*>
}
