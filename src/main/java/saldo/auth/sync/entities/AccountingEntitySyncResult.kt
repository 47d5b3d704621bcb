/*
 * Pairs an accounting entity id with the list of sync outcomes recorded for it.
 */
package saldo.auth.sync.entities

data class AccountingEntitySyncResult(
    val accountingEntityId: Long,
    val syncResult: List<SyncResult>
)
