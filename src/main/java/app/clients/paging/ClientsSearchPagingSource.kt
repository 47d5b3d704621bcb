/*
 * Pages local clients matching a search query, using row offsets as keys. An observer on the same
 * query invalidates the source on its second and later emissions, so results reload after the data
 * changes. The observer is disposed when the source is invalidated, leaving one observer per
 * instance.
 */
package app.clients.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.di.AppUtils
import app.reports.toClient
import data.dao.ClientDao
import com.mivotor.invoices.data.entities.Client
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClientsSearchPagingSource(
    private val clientsRepository: ClientDao,
    private val query: String
) : PagingSource<Int, Client>() {

    private var subscription: Disposable? = null
    private var pendingInvalidate = false

    init {
        // Registered before subscribing, so the observer is disposed whenever this source is
        // invalidated.
        registerInvalidatedCallback {
            subscription?.dispose()
            subscription = null
        }
        subscription = clientsRepository.observeNamesByQuery(query)
            .subscribeOn(Schedulers.io())
            .subscribe(ClientsQueryConsumerAdapter { clients ->
                clients as List<*>
                if (pendingInvalidate && !invalid) {
                    pendingInvalidate = false
                    subscription?.dispose()
                    subscription = null
                    invalidate()
                } else {
                    pendingInvalidate = true
                }
            })
    }

    /**
     * Refresh always starts again from the first match.
     */
    override fun getRefreshKey(state: PagingState<Int, Client>): Int? = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Client> {
        return withContext(Dispatchers.IO) {
            try {
                val loadSize = params.loadSize
                val key = params.key ?: 0
                // Keys are row offsets, so key 40 with load size 20 reads rows from 40.
                val offset = key

                val clients = clientsRepository.searchClients(loadSize, offset, query)
                    .map { it.toClient() }

                LoadResult.Page(
                    data = clients,
                    prevKey = if (key == 0) null else maxOf(0, key - loadSize),
                    nextKey = if (clients.isNotEmpty()) key + clients.size else null
                )
            } catch (e: Exception) {
                AppUtils.logError(e)
                LoadResult.Error(e)
            }
        }
    }
}
