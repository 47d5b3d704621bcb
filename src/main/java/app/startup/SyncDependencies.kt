/*
 * Bundles the sync timestamp storage, the accounting preferences that give the selected entity,
 * and the five DAOs that HasAnyLocalData queries.
 */
package app.startup

import app.accounting.AccountingPreferences
import data.dao.ClientDao
import data.dao.EstimateDao
import data.dao.InvoiceDao
import data.dao.ItemDao
import data.dao.LegalEntityDao
import sync.SyncStorage

class SyncDependencies(
    val syncStorage: SyncStorage,
    val getSelectedAccountingEntityId: AccountingPreferences,
    val invoicesRepository: InvoiceDao,
    val estimatesRepository: EstimateDao,
    val legalEntitiesRepository: LegalEntityDao,
    val itemsRepository: ItemDao,
    val clientsRepository: ClientDao,
)
