/*
 * Syncs items for one company in the same way as the other adapters. The last-sync time is kept in
 * SyncStorage under the company id and "items", ControllerProvider handles the network calls and
 * ItemDao holds the local rows. Unlike the others, it writes its timestamps and calls to
 * AppLogger.
 */
package app.sync.adapters

import com.mivotor.invoices.data.entities.Item
import data.dao.ItemDao
import app.logging.AppLogger
import saldo.auth.sync.entities.req.PushRequest
import saldo.auth.sync.entities.res.FetchResponse
import sync.SyncDataSource
import sync.SyncStorage
import sync.calls.ControllerProvider
import sync.calls.FetchItems
import sync.calls.PushItems

/**
 * SyncDataSource implementation for Items.
 */
class ItemSyncAdapter(
    private val syncStorage: SyncStorage,
    private val syncApi: ControllerProvider,
    private val itemsRepository: ItemDao
) : SyncDataSource<Item> {

    override fun getLastSyncTimestamp(companyId: Long): Long {
        val data = syncStorage.getTimestamp(companyId, getTableName())
        AppLogger.log("getLastSyncTimestamp Items $data")
        return data
    }

    override fun setLastSyncTimestamp(companyId: Long, time: Long)  {
        syncStorage.setTimestamp(companyId, getTableName(), time)
        AppLogger.log("setLastSyncTimestamp Items $time")
    }

    override fun getTableName(): String = "items"

    override suspend fun fetchData(companyId: Long, time: Long): FetchResponse<Item> {
        // Only the requested time is logged here, not the company id.
        AppLogger.log("fetchData Items $time")
        return syncApi.bodyOrThrow { syncApi.FetchItems(companyId, time) }
    }

    override suspend fun pushData(companyId: Long, data: PushRequest<Item>) {
        syncApi.awaitVoid { syncApi.PushItems(companyId, data) }
    }

    override suspend fun getDataForPush(companyId: Long): List<Item> {
        // Logs the company id, and getLastSyncTimestamp then logs the timestamp it reads, so each
        // lookup for push writes two log lines.
        AppLogger.log("getDataForPush Items $companyId")
        return itemsRepository.getItemsPage(getLastSyncTimestamp(companyId))
    }

    override fun upsertData(items: List<Item>) {
        itemsRepository.insertItems(items)
    }
}
