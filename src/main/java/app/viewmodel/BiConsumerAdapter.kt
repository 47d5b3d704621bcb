/*
 * Forwards both values of an RxJava BiConsumer call to a two-argument lambda.
 */
package app.viewmodel

import io.reactivex.functions.BiConsumer

class BiConsumerAdapter(private val consumer: (Any?, Any?) -> Unit) : BiConsumer<Any?, Any?> {
    override fun accept(i1: Any?, i2: Any?) {
        consumer(i1, i2)
    }
}
