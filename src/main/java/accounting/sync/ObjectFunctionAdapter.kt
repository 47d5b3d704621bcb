/*
 * Calls a lambda held as Any? and casts its result to SingleSource, so it can serve as a flatMap
 * Function.
 */
package accounting.sync

internal class ObjectFunctionAdapter(
    private val mapper: Any?
): io.reactivex.functions.Function<Any, io.reactivex.SingleSource<*>> {

    override fun apply(value: Any): io.reactivex.SingleSource<*> {
        @Suppress("UNCHECKED_CAST")
        return (mapper as (Any?) -> Any?)(value) as io.reactivex.SingleSource<*>
    }
}
