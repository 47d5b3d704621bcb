/*
 * Keeps live connections and the rules for reusing and pruning them. tryAcquireConnection serves
 * callers looking for a reusable connection, and the cleanup task calls pruneAndGetAllocationCount
 * to count live calls. Both work under each connection's own monitor, and the concurrent queue
 * allows iteration while connections are added or removed.
 */
package net.melroro

import net.Address
import net.Route
import net.platform.Platform
import app.tasks.TaskQueue
import app.tasks.TaskRunner
import net.util.Util
import java.lang.ref.Reference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

class ConnectionPool(
    taskRunner: TaskRunner,
    timeUnit: TimeUnit
) {
    val keepAliveDurationNs: Long

    val maxIdleConnections = 5

    val cleanupQueue: TaskQueue = taskRunner.newQueue()

    val cleanupTask: ConnectionCleanupTask = ConnectionCleanupTask(this, Util.okHttpName + " ConnectionPool")

    val connections: ConcurrentLinkedQueue<RealConnection> = ConcurrentLinkedQueue()

    init {
        // The keep-alive is five of the given unit, so TimeUnit.MINUTES gives 300,000,000,000 ns.
        this.keepAliveDurationNs = timeUnit.toNanos(5)
    }

    fun tryAcquireConnection(address: Address, call: RealCall, routes: ArrayList<Route>?, requireMultiplexed: Boolean): Boolean {
        for (connection: RealConnection in this.connections) {
            synchronized(connection) {
                if (requireMultiplexed && connection.http2Connection == null) {
                    // This leaves only this connection's block, so the loop moves on to the next
                    // one; the first eligible connection wins.
                    return@synchronized
                }
                if (!connection.isEligible(address, routes)) {
                    return@synchronized
                }
                call.acquireConnectionNoEvents(connection)
                return true
            }
        }
        return false
    }

    fun pruneAndGetAllocationCount(connection: RealConnection, now: Long): Int {
        val references: MutableList<Reference<RealCall>> = connection.calls

        var i: Int = 0
        while (i < references.size) {
            val reference: Reference<RealCall> = references[i]
            if (reference.get() != null) {
                i += 1
                continue
            }

            // A cleared reference means the call was collected without being released; it is
            // logged as a leak with its stack trace.
            val callReference: RealCall.CallReference = reference as RealCall.CallReference
            val message: String = ("A connection to " + connection.route.address.url) +
                    " was leaked. Did you forget to close a response body?"
            Platform.platform.logCloseableLeak(callReference.callStackTrace, message)

            // i stays put because removal shifts the next reference into slot i; for example,
            // [live, cleared, live] logs one leak and returns 2.
            references.removeAt(i)
            connection.noNewExchanges = true
            if (references.isEmpty()) {
                connection.idleAtNs = now - this.keepAliveDurationNs
                return 0
            }
        }
        return references.size
    }
}
