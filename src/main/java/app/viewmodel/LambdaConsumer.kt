/*
 * Passes each value an RxJava Consumer receives to a one-argument lambda.
 */
package app.viewmodel

import io.reactivex.functions.Consumer

class LambdaConsumer<T>(private val consumer: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        consumer(value)
    }
}
