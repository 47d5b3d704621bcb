/*
 * Adapts a Kotlin function to an RxJava Function and casts its result to Boolean, so a non-Boolean
 * result throws ClassCastException.
 */
package app.brisanex

import io.reactivex.rxjava3.functions.Function as d_2

internal class BooleanResultMapper(transform: Function1<Any?, Any?>) : d_2<Any, Any> {
    private val transform: Function1<Any?, Any?> = transform

    override fun apply(value: Any): Any {
        return transform(value) as Boolean
    }
}
