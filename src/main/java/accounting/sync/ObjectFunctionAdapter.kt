package accounting.sync

internal class ObjectFunctionAdapter(
    private val mapper: Any?
): j8.d_2<Any?, f8.t_2<*>> {

    override fun apply(value: Any?): f8.t_2<*> {
        @Suppress("UNCHECKED_CAST")
        return (mapper as (Any?) -> Any?)(value) as f8.t_2<*>
    }
}
