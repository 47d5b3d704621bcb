/*
 * Pages all local clients and then device contacts as one list, with keys counting rows across
 * both sources. Clients are read in ranges until a page comes back empty or the first page is
 * short. After that, the contact loader supplies the rest and skips any contact whose hash matches
 * a client already shown. The observer on client names turns the second and later emissions into
 * an invalidation. The invalidated callback disposes that observer, so each instance listens only
 * until it is replaced.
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

class ClientsPagingSource(
    private val clientsRepository: ClientDao,
    private val contactsLoader: ContactClientSource
) : PagingSource<Int, Client>() {

    private var subscription: Disposable? = null
    private var source = ClientEvent.Clients
    /**
     * Key where contacts began; it is subtracted from every key to get the row offset inside the
     * current source.
     */
    private var offset = 0
    private var pendingInvalidate = false // flag para el invalidate tras doble emisión
    /**
     * Never cleared in this instance, so contacts are compared against every client page loaded so
     * far.
     */
    private val seenHashes = mutableListOf<String>()

    init {
        subscription = clientsRepository.observeAllNames()
            .subscribeOn(Schedulers.io())
            .subscribe(ClientsConsumerAdapter { clients ->
                clients as List<*>
                // The validity check keeps the source from being invalidated twice; once it is
                // invalid, further emissions only leave the flag set.
                if (pendingInvalidate && !invalid) {
                    pendingInvalidate = false
                    subscription?.dispose()
                    subscription = null
                    invalidate()
                } else {
                    pendingInvalidate = true
                }
            })
        // Also covers invalidation from outside, such as a refresh, so the observer does not
        // outlive this source.
        registerInvalidatedCallback {
            subscription?.dispose()
            subscription = null
        }
    }

    /**
     * A new instance starts with source Clients and offset 0, so a refresh walks clients again
     * from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, Client>): Int? = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Client> {
        // The DAO and contact calls are made directly here, so the whole load runs on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val loadSize = params.loadSize
                val key = params.key ?: 0
                // Keys count rows across both sources; subtracting the key where contacts began
                // gives the offset within the current source. Example: contacts started at key
                // 60, key 100 gives offset 40.
                val adjustedOffset = key - offset

                val data: List<Client> = when (source) {
                    ClientEvent.Clients -> {
                        val offline = clientsRepository.getClientsRange(loadSize, adjustedOffset)
                            .map { it.toClient() }
                            .also { seenHashes.addAll(it.map { c -> c.getUniqueHash() }) }

                        if (offline.isEmpty()) {
                            source = ClientEvent.Contacts
                            offset = key
                            // Here adjustedOffset is the key because offset was still 0, so this
                            // always evaluates to 0.
                            val contactOffset = adjustedOffset - key
                            contactsLoader.loadClients(loadSize, contactOffset).filter { it.getUniqueHash() !in seenHashes }
                        } else if (key == 0 && offline.size < loadSize) {
                            source = ClientEvent.Contacts
                            offset = key
                            val contactOffset = adjustedOffset - key
                            val contacts = contactsLoader.loadClients(loadSize, contactOffset).filter { it.getUniqueHash() !in seenHashes }
                            offline + contacts
                        } else {
                            offline
                        }
                    }

                    ClientEvent.Contacts -> {
                        contactsLoader.loadClients(loadSize, adjustedOffset).filter { it.getUniqueHash() !in seenHashes }
                    }
                }

                // Keys move by load size even when the mixed first page holds more rows, because
                // the contacts it took began at offset 0 and the next key continues from there.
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
