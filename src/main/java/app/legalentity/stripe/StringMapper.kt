/*
 * Adapts a Kotlin function to an RxJava Function that returns its String result.
 */
package app.legalentity.stripe

import io.reactivex.functions.Function as d_2

class StringMapper<T : Any>(val transform: (T) -> String): d_2<T, String> {
    override fun apply(t: T): String {
        return transform.invoke(t)
    }
}
