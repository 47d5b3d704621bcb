/*
 * Adapts an untyped target to an RxJava Function by casting it to a one-argument function each
 * time apply is called.
 */
package app.brisanex

import io.reactivex.rxjava3.functions.Function as Mapper

// Holds a Kotlin function, used by apply
internal class TaskContinuationMapper(
    private val target: Any?,
    private val switchId: Int
) : Mapper<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        return when (switchId) {
            // Both branches do the same unchecked cast, so a target that is not a one-argument
            // function fails here at apply time.
            0 -> (target as (Any?) -> Any)(t)
            else -> (target as (Any?) -> Any)(t)
        }
    }
}
