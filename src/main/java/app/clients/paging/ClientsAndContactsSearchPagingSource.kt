/*
 * Pages search results for one query, first from the local client table and then from the contact
 * source, leaving out contacts whose hash matches a client already loaded. Each load reads the
 * current source at its key minus the key where contacts began. It switches to contacts once
 * clients run out or the first page comes back short. A later emission from the query observer
 * invalidates the source, so Paging builds a fresh one that starts again from clients.
 */
package app.clients.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.contacts2.ContactClientSource
import app.di.AppUtils
import app.reports.toClient
import data.dao.ClientDao
import com.mivotor.invoices.data.entities.Client
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClientsAndContactsSearchPagingSource(
    private val clientsRepository: ClientDao,
    private val contactsLoader: ContactClientSource,
    private val query: String
) : PagingSource<Int, Client>() {

    /**
     * Held so it can be disposed either on the second emission or when the source is invalidated.
     */
    private var subscription: Disposable? = null
    private var source = ClientEvent.Clients
    private var pendingInvalidate = false
    /**
     * Grows with every client page; contact results matching any of these hashes are dropped.
     */
    private val seenHashes = mutableListOf<String>()
    /**
     * Key at which the contact source began; it stays 0 while clients are being read.
     */
    private var offset = 0

    init {
        subscription = clientsRepository.observeNamesByQuery(query)
            .subscribeOn(Schedulers.io())
            .subscribe(MixedQueryConsumerAdapter { mixed ->
                mixed as List<*>
                // The first emission only sets the flag; a later one while the source is still
                // valid invalidates it once.
                if (pendingInvalidate && !invalid) {
                    pendingInvalidate = false
                    subscription?.dispose()
                    subscription = null
                    invalidate()
                } else {
                    pendingInvalidate = true
                }
            })
        registerInvalidatedCallback {
            subscription?.dispose()
            subscription = null
        }
    }

    /**
     * Refresh always restarts at key 0, since source, offset and seen hashes describe a walk that
     * begins with clients.
     */
    override fun getRefreshKey(state: PagingState<Int, Client>): Int? = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Client> {
        return withContext(Dispatchers.IO) {
            try {
                val loadSize = params.loadSize
                val key = params.key ?: 0
                // Row offset within the active source: keys since contacts began. Example:
                // contacts from key 20, key 40 gives offset 20.
                val adjustedOffset = key - offset

                val data = when (source) {
                    ClientEvent.Clients -> {
                        val offline = clientsRepository.searchClients(loadSize, adjustedOffset, query)
                            .map { it.toClient() }
                            .also { seenHashes += it.map { c -> c.getUniqueHash() } }

                        // Clients are exhausted at this key. Example: 40 clients and load size 20
                        // give no rows at key 40, so contacts start at offset 0, and key 60 later
                        // reads contacts from 20.
                        if (offline.isEmpty()) {
                            source = ClientEvent.Contacts
                            offset = key
                            val contactOffset = adjustedOffset - key
                            contactsLoader.searchClients(loadSize, contactOffset, query)
                                .filter { it.getUniqueHash() !in seenHashes }
                        } else if (key == 0 && offline.size < loadSize) {
                            source = ClientEvent.Contacts
                            offset = key
                            val contactOffset = adjustedOffset - key
                            val contacts = contactsLoader.searchClients(loadSize, contactOffset, query)
                                .filter { it.getUniqueHash() !in seenHashes }
                            offline + contacts
                        } else {
                            offline
                        }
                    }

                    ClientEvent.Contacts -> {
                        contactsLoader.searchClients(loadSize, adjustedOffset, query)
                            .filter { it.getUniqueHash() !in seenHashes }
                    }
                }

                LoadResult.Page(
                    data = data,
                    prevKey = if (key == 0) null else maxOf(0, key - loadSize),
                    nextKey = if (data.isNotEmpty()) key + loadSize else null
                )
            } catch (e: Exception) {
                AppUtils.logError(e)
                LoadResult.Error(e)
            }
        }
    }
}
