package app.brisanex

import io.reactivex.rxjava3.functions.Function as Mapper

// Adapts a Kotlin function to Mapper; switchId selects the variant
internal class FunctionMapper<TInput : Any, TOutput : Any>(
    private val function: (TInput) -> TOutput,
    private val switchId: Int
) : Mapper<TInput, TOutput> {
    override fun apply(t: TInput): TOutput {
        // Both branches call the function, so switchId never changes the result.
        return when (switchId) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
