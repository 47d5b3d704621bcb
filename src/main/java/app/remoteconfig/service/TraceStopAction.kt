/*
 * Rx Action that stops the given performance trace when it runs, ending its timing.
 */
package app.remoteconfig.service

import com.google.firebase.perf.metrics.Trace
import io.reactivex.rxjava3.functions.Action

class TraceStopAction(private val trace: Trace) : Action {
    override fun run() = trace.stop()
}
