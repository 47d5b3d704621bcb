/*
 * Holds the current Identity behind a fair read-write lock. When a replacement differs from the
 * old value by data-class equality, it passes the new value to each registered listener on the
 * caller's thread.
 */
package app.cache

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal class IdentityStorage {

    private val lock = ReentrantReadWriteLock(true)

    private val listenersLock = Any()
    private val listeners = mutableSetOf<(Identity) -> Unit>()

    // Guarded by lock
    private var identity = Identity()

    fun updateIdentity(identity: Identity) {
        val oldIdentity = lock.read { this.identity }

        lock.write {
            this.identity = identity
        }

        if (identity != oldIdentity) {
            // Copying the set lets the callbacks run without holding listenersLock.
            val callbacks = synchronized(listenersLock) {
                listeners.toSet()
            }
            callbacks.forEach { callback ->
                callback(identity)
            }
        }
    }
}
