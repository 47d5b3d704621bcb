/*
 * Casts EntitySaveLambda's result to SingleSource for use with flatMap; only type 0 returns a
 * Single.
 */
package accounting.sync

internal class SingleFlatMapAdapter(
    private val mapper: EntitySaveLambda
): io.reactivex.functions.Function<Any, io.reactivex.SingleSource<*>> {

    override fun apply(value: Any): io.reactivex.SingleSource<*> {
        return mapper(value) as io.reactivex.SingleSource<*>
    }
}
