/*
 * Runs one cleanup pass over the pool and returns nanoseconds until the next pass. Under each
 * connection's lock it counts busy and idle connections and picks the longest-idle one. It evicts
 * that connection only if it has passed the keep-alive or idle connections exceed the cap, and
 * closes the socket outside the lock.
 */
package net.melroro

import app.tasks.QueuedTask
import net.util.Util

class ConnectionCleanupTask(pool: ConnectionPool, name: String) : QueuedTask(name, true) {
    val pool: ConnectionPool = pool

    override fun runOnce(): Long {
        var connectionToEvict: RealConnection? = null
        val now: Long = System.nanoTime()
        // Starting at the minimum means the first idle connection always becomes the candidate.
        var longestIdleDurationNs: Long = Long.MIN_VALUE
        var idleConnectionCount: Int = 0
        var inUseConnectionCount: Int = 0

        for (connection: RealConnection in this.pool.connections) {
            synchronized(connection) {
                // This also prunes leaked calls; a connection whose last calls were leaked is
                // backdated by a full keep-alive, so it qualifies for eviction at once.
                if (this.pool.pruneAndGetAllocationCount(connection, now) > 0) {
                    inUseConnectionCount += 1
                } else {
                    idleConnectionCount += 1
                    val idleDurationNs: Long = now - connection.idleAtNs
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleDurationNs = idleDurationNs
                        connectionToEvict = connection
                    }
                }
            }
        }

        // Nothing to evict yet: report how long to wait before the next run, or -1 when the pool is empty.
        if (!(longestIdleDurationNs >= this.pool.keepAliveDurationNs ||
                    idleConnectionCount > this.pool.maxIdleConnections
                    )
        ) {
            return when {
                idleConnectionCount > 0 -> {
                    // With a 300 s keep-alive and the oldest connection idle for 120 s, this waits
                    // 180 s, expressed in nanoseconds.
                    this.pool.keepAliveDurationNs - longestIdleDurationNs
                }

                inUseConnectionCount > 0 -> {
                    this.pool.keepAliveDurationNs
                }

                else -> {
                    -1L
                }
            }
        }
        val connection: RealConnection = connectionToEvict!!
        synchronized(connection) {
            if (connection.calls.isNotEmpty()) {
                return 0L
            }
            // The scan set longestIdleDurationNs to now minus idleAtNs, so inequality means the
            // connection was used and released since then; returning 0 here skips eviction.
            if (connection.idleAtNs + longestIdleDurationNs != now) {
                return 0L
            }
            connection.noNewExchanges = true
            this.pool.connections.remove(connectionToEvict!!)
        }

        Util.closeQuietly(connection.socket!!)

        if (this.pool.connections.isEmpty()) {
            this.pool.cleanupQueue.cancelAll()
        }

        return 0L
    }
}
