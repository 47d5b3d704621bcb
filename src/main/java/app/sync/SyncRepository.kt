/*
 * Turns the outcome of a sync work run into a display state by combining device connectivity with
 * the per-run result codes. getSyncState hands the WorkInfo to SyncTask, which calls back into
 * findFailure here with the decoded results.
 */
package app.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkInfo
import com.mivotor.invoices.data.entities.SyncState
import saldo.auth.sync.entities.SyncResult

class SyncRepository(val context: Context) {
    /** The state to show for the last sync work: running, failed (and why), or null when fine. */
    suspend fun getSyncState(syncItem: WorkInfo?): SyncState? = SyncTask(syncItem, this).run()

    /**
     * Connectivity is checked before result codes. No active network, or a network without Wi-Fi,
     * cellular or Ethernet transport, is reported as offline. Otherwise codes are checked by
     * priority: [ERROR, OFFLINE] gives offline, [OLD_API, ERROR] gives unsupported_api, and an
     * empty list gives null.
     */
    fun findFailure(syncResult: List<SyncResult.Result>): SyncState.Failed? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val capabilities = connectivityManager.activeNetwork?.let {
            connectivityManager.getNetworkCapabilities(it)
        } ?: return SyncState.Failed("offline")

        return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            if (syncResult.any { it == SyncResult.Result.OLD_API }) {
                SyncState.Failed("unsupported_api")
            } else if (syncResult.any { it == SyncResult.Result.OFFLINE }) {
                SyncState.Failed("offline")
            } else if (syncResult.any { it == SyncResult.Result.ERROR }) {
                SyncState.Failed("doc_sync_error")
            } else {
                null
            }
        } else {
            SyncState.Failed("offline")
        }
    }
}
