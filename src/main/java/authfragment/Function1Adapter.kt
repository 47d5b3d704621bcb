package authfragment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function as MapFunction
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Exposes a Kotlin function both as a consumer and as a mapping function
class Function1Adapter(lambda: Lambda<*>) : Consumer<Any?>, MapFunction<Any?, Any?> {
    val function: Function1<Any?, Any?>

    /**
     * An unchecked cast; a lambda with another arity fails only when it is invoked.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        function = lambda as Function1<Any?, Any?>
    }

    /**
     * Runs the function and ignores its result.
     */
    override fun accept(t: Any?) {
        function.invoke(t)
    }

    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
