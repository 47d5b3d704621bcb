/*
 * Syncs invoices for one company. The last-sync time is stored in SyncStorage under the company id
 * and "invoices". Fetch and push go through ControllerProvider, and invoices are read and written
 * through InvoiceDao.
 */
package app.sync.adapters

import com.mivotor.invoices.data.entities.Invoice
import data.dao.InvoiceDao
import saldo.auth.sync.entities.req.PushRequest
import saldo.auth.sync.entities.res.FetchResponse
import sync.SyncDataSource
import sync.SyncStorage
import sync.calls.ControllerProvider
import sync.calls.FetchInvoices
import sync.calls.PushInvoices

/**
 * SyncDataSource implementation for Invoices.
 */
class InvoiceSyncAdapter(
    private val syncStorage: SyncStorage,
    private val syncApi: ControllerProvider,
    private val invoicesRepository: InvoiceDao
) : SyncDataSource<Invoice> {

    override fun getLastSyncTimestamp(companyId: Long): Long {
        return syncStorage.getTimestamp(companyId, getTableName())
    }

    override fun setLastSyncTimestamp(companyId: Long, time: Long) {
        syncStorage.setTimestamp(companyId, getTableName(), time)
    }

    override fun getTableName(): String = "invoices"

    override suspend fun fetchData(companyId: Long, time: Long): FetchResponse<Invoice> {
        return syncApi.bodyOrThrow { syncApi.FetchInvoices(companyId, time) }
    }

    /**
     * No response body is returned; the call runs through awaitVoid, so any outcome shows up only
     * through that helper.
     */
    override suspend fun pushData(companyId: Long, data: PushRequest<Invoice>) {
        syncApi.awaitVoid { syncApi.PushInvoices(companyId, data) }
    }

    override suspend fun getDataForPush(companyId: Long): List<Invoice> {
        // The stored timestamp is read again on every call and bounds the page query, so a
        // timestamp written in between changes which invoices are picked.
        return invoicesRepository.getInvoicesPage(getLastSyncTimestamp(companyId))
    }

    override fun upsertData(invoices: List<Invoice>) {
        invoicesRepository.insertInvoices(invoices)
    }
}
