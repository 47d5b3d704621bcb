/*
 * Reports whether the selected accounting entity has any local data. It checks invoices,
 * estimates, companies, items and clients in that order. For each one it reads the stored
 * timestamp for that entity and collection, then fetches the page that timestamp keys. It returns
 * true at the first non-empty page, so later collections are not queried.
 */
package app.startup

class HasAnyLocalData(private val deps: SyncDependencies) {
    suspend operator fun invoke(): Boolean {
        val entityId = deps.getSelectedAccountingEntityId.getCurrentEntityId()

        val invPage = deps.syncStorage.getTimestamp(entityId, "invoices")
        if (deps.invoicesRepository.getInvoicesPage(invPage).isNotEmpty()) return true

        val estPage = deps.syncStorage.getTimestamp(entityId, "estimates")
        if (deps.estimatesRepository.getEstimatesPage(estPage).isNotEmpty()) return true

        val compPage = deps.syncStorage.getTimestamp(entityId, "companies")
        if (deps.legalEntitiesRepository.getEntitiesPage(compPage).isNotEmpty()) return true

        val itmPage = deps.syncStorage.getTimestamp(entityId, "items")
        if (deps.itemsRepository.getItemsPage(itmPage).isNotEmpty()) return true

        val cliPage = deps.syncStorage.getTimestamp(entityId, "clients")
        if (deps.clientsRepository.fetchClientsPage(cliPage).isNotEmpty()) return true

        return false
    }
}
