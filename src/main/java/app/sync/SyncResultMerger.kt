package app.sync

import saldo.auth.sync.entities.SyncResult

/**
 * Joins the results of one sync stage: a failed step stops the later stages (documents are not
 * sent while their clients or items failed).
 */
internal object SyncResultMerger {
    fun merge(results: List<SyncResult>) {
        val failed = results.filter { !it.isSuccess }
        if (failed.isNotEmpty()) {
            throw IllegalStateException(
                "Sync stage failed: " + failed.joinToString { "${it.syncTag} ${it.result}" },
                failed.first().throwable
            )
        }
    }
}
