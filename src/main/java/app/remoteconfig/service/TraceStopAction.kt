package app.remoteconfig.service

import com.google.firebase.perf.metrics.Trace

/**
 * Stops the given trace when run; a Trace should be stopped once.
 */
class TraceStopAction(private val trace: Trace) : j8.a_2 {
    override fun run() = trace.stop()
}
