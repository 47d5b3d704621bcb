/*
 * Adapts a Kotlin function to a LiveData Observer whose equality and hash come from the wrapped
 * function, so two wrappers around the same function count as one observer.
 */
package app.ext

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper<T> (private val body: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = body(value)

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            body == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = body.hashCode()
    override fun getFunctionDelegate(): Function<*> = body as Function<*>
}
