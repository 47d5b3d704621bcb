/*
 * Turns the activity's window layout stream into animated relayouts of the listener's owner.
 * collectLayout wraps the tracker's flow in LayoutFlow, whose LayoutFilter forwards only the first
 * l_2 feature of each update. LayoutEmitter stores each forwarded feature on the owner and
 * animates the change. The collector's listener is read on every emission, and while it is null
 * the update is dropped.
 */
package app.layout.tracking

import H8.f_2
import H8.g_2
import android.app.Activity
import androidx.transition.p_2
import androidx.window.layout.E_2
import androidx.window.layout.l_2
import k0.d_2

class LayoutCollectionJob(val collector: WindowLayoutCollector, val activity: Activity) {
    suspend fun collectLayout() {
        val flow = collector.windowInfoTracker.a(activity)
        val layoutFlow = LayoutFlow(flow, collector)
        val state = d_2.g(layoutFlow)
        state.collect(LayoutEmitter(collector))
    }

    private class LayoutEmitter(private val collector: WindowLayoutCollector) : g_2<l_2> {
        override suspend fun emit(value: l_2) {
            val layoutListener = collector.listener
            layoutListener?.let { listener ->
                val owner = (listener as Variant.LayoutListener).owner
                owner.layoutInfo = value
                val autoTransition = androidx.transition.b_2()
                // The transition runs for 300 ms.
                autoTransition.setDuration(300L)
                autoTransition.setInterpolator(m1.a_2.b(0.2f, 0.0f, 0.0f, 1.0f))
                p_2.a(owner, autoTransition)
                owner.requestLayout()
                return
            }
        }
    }

    private class LayoutFlow(
        private val flow: f_2<E_2>,
        private val collector: WindowLayoutCollector
    ) : f_2<l_2> {
        override suspend fun collect(emitter: g_2<l_2>) {
            val filter = LayoutFilter(emitter, collector)
            flow.collect(filter)
        }

        private class LayoutFilter(
            private val emitter: g_2<l_2>,
            private val collector: WindowLayoutCollector
        ) : g_2<E_2> {
            override suspend fun emit(value: E_2) {
                // Updates with no l_2 feature emit nothing, so downstream sees only updates that
                // carry one.
                val feature = value.a.filterIsInstance<l_2>().firstOrNull()
                feature?.let {
                    emitter.emit(it)
                }
            }
        }
    }
}
