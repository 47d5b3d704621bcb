package accounting.sync

internal class SingleFlatMapAdapter(
    private val mapper: EntitySaveLambda
): j8.d_2<Any?, f8.t_2<*>> {

    override fun apply(value: Any?): f8.t_2<*> {
        // The result of the mapper must be a Single-like source, or this cast throws
        // ClassCastException.
        return mapper(value) as f8.t_2<*>
    }
}
