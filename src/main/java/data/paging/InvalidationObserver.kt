/*
 * Forwards every invalidation report for the given tables to the supplied callback, without
 * passing on which tables changed.
 */
package data.paging

import data.room.ClientUpdateAdapter
import java.util.concurrent.atomic.AtomicBoolean

class InvalidationObserver(tables: Array<String>, private val onInvalidated: () -> Unit)
    : ClientUpdateAdapter.Observer(tables) {

    private val invalidated = AtomicBoolean(false)
    override fun onInvalidated(tables: Set<String>) {
        onInvalidated.invoke()
    }
}
