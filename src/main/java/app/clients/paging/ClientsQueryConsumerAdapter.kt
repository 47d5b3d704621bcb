/*
 * Wraps a lambda as an RxJava Consumer that forwards every item to it unchanged.
 */
package app.clients.paging

import io.reactivex.functions.Consumer

class ClientsQueryConsumerAdapter(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
