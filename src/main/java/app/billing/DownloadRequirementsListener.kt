package app.billing

import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import functions.Function
import saldo.auth.entities.PurchaseState

/**
 * targetObject must be a DownloadManager for the listener role and a function returning
 * PurchaseState for apply; a mismatch throws ClassCastException.
 */
internal class DownloadRequirementsListener(private val targetObject: Any?) : RequirementsWatcher.Listener, Function<Any?, PurchaseState> {
    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int) {
        DownloadManager.b(targetObject as DownloadManager, requirementsWatcher, notMetRequirements)
    }

    override fun apply(t: Any?): PurchaseState {
        @Suppress("UNCHECKED_CAST")
        val function = targetObject as (Any?) -> Any?
        return function(t) as PurchaseState
    }
}
