/*
 * An RxJava 2 Consumer that forwards each value to a Kotlin lambda.
 */
package app.billing

import io.reactivex.functions.Consumer

internal class ConsumerAdapterTwo(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        this.function(t)
    }
}
