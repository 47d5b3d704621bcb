package app.brisanex

import io.reactivex.rxjava3.functions.Function as Mapper
import io.reactivex.rxjava3.core.SingleSource as ValueSource

// Adapts a Kotlin function producing a source to Mapper; switchId selects the variant
internal class SwitchingSingleMapper<TInput : Any, TOutput : Any>(
    private val function: (TInput) -> ValueSource<out TOutput>,
    private val switchId: Int
) : Mapper<TInput, ValueSource<out TOutput>> {
    override fun apply(t: TInput): ValueSource<out TOutput> {
        // Both branches call the function, so switchId has no effect on the result.
        return when (switchId) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
