package app.brisanex

import io.reactivex.rxjava3.functions.Function as Mapper
import io.reactivex.rxjava3.core.SingleSource as ValueSource

// Adapts a Kotlin function producing a source to Mapper
internal class SingleTransformMapper<TInput : Any, TOutput : Any>(
    private val function: (TInput) -> ValueSource<TOutput>
) : Mapper<TInput, ValueSource<TOutput>> {
    override fun apply(t: TInput): ValueSource<TOutput> {
        // Passes the input straight to the function and returns its source unchanged.
        return function(t)
    }
}
