package app.brisanex

import io.reactivex.rxjava3.functions.Function as Mapper

// Adapts a Kotlin function to Mapper; switchId selects the variant
internal class SwitchingMapper(
    private val function: (Any?) -> Any,
    private val switchId: Int
) : Mapper<Any, Any> {
    override fun apply(t: Any): Any {
        // Both branches call the function, so switchId never changes the output.
        return when (switchId) {
            0 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
