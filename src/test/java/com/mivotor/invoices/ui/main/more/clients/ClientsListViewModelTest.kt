/*
 * Tests the clients list view model against an in-memory Room database, with clients saved
 * straight through the same repository the view model reads. Each view model is built over one
 * ClientsPagingUseCase passed in twice and a ClientUpdater on that repository. assertRows collects
 * the view model's paging LiveData into an AsyncPagingDataDiffer until the rows shown match. After
 * the archive and unarchive steps the test calls reloadClients before it asserts again.
 */
package com.mivotor.invoices.ui.main.more.clients

import analytics.AnalyticsHub
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.clients.list.ListItem
import app.clients.search.ClientUpdater
import app.clients.search.ClientsPagingUseCase
import app.clients.ui.archiveClient
import app.paging.GetPagingConfig
import app.reports.ClientRepository
import app.tracker.ClientsPagingMapper
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.Client
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientsListViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit makes a new instance for each test method, so each test gets its own empty database,
     * and close drops it afterwards; allowMainThreadQueries lets the test thread call the
     * repository directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val clients = ClientRepository(db)

    @After
    fun close() = db.close()

    /**
     * Each call builds a fresh view model, so its first load reads whatever rows were saved before
     * the call.
     */
    private fun viewModel(): ClientsListViewModel {
        val useCase = ClientsPagingUseCase(ClientsPagingMapper(context), clients, GetPagingConfig())
        return ClientsListViewModel(
            context,
            SavedStateHandle(mapOf("Editor.PLACE_EXTRA" to "more")),
            AnalyticsHub(context, emptyList(), "test") {},
            useCase,
            useCase,
            ClientUpdater(clients),
        )
    }

    /**
     * Asserts what the list shows: the rows of the view model's current paging data, waiting (up to
     * 5 s, the main looper running) until they are loaded. With [toTheEnd] it reads the last loaded
     * row on each turn, as a list scrolled to its bottom does, so the later pages load too.
     */
    private fun ClientsListViewModel.assertRows(expected: List<String>, toTheEnd: Boolean = false) {
        var data: PagingData<ListItem>? = null
        // The observer keeps only the latest PagingData, and the loop submits it whenever it is
        // not the same object already submitted.
        val observer = Observer<PagingData<ListItem>> { data = it }
        pagingLiveData.observeForever(observer)
        // Both item callbacks compare by identity and the update callback ignores every change,
        // because only differ.snapshot() is read; running the differ on Dispatchers.Main keeps its
        // work on the looper that idle() drives.
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<ListItem>() {
                override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem === newItem
                override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem === newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = Unit
                override fun onRemoved(position: Int, count: Int) = Unit
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
                override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
            },
            Dispatchers.Main,
            Dispatchers.Main,
        )
        val scope = CoroutineScope(Dispatchers.Main)
        var submitted: PagingData<ListItem>? = null
        // The loop ends once the names match or 5000 ms pass; the assertEquals after it reports
        // the last snapshot in either case.
        val deadline = System.currentTimeMillis() + 5000
        while (differ.snapshot().items.names() != expected && System.currentTimeMillis() < deadline) {
            // Each new emission, such as the one after updateClientsPagedListSource or
            // reloadClients, is submitted once; submitData suspends while it collects that
            // generation, so it runs in its own coroutine.
            if (data != null && data !== submitted) {
                submitted = data
                scope.launch { differ.submitData(submitted!!) }
            }
            // Reading the last loaded item through getItem tells Paging that the list was accessed
            // at its end, which makes it fetch the next page.
            if (toTheEnd && differ.itemCount > 0) differ.getItem(differ.itemCount - 1)
            // Robolectric's idle() runs every queued main-looper task, so coroutines and LiveData
            // posts move on; the short sleep leaves time for database work on other threads.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Cancelling ends the pending submitData, and removing the observer detaches this call;
        // the next call's observer is handed the LiveData's current value at once.
        scope.cancel()
        pagingLiveData.removeObserver(observer)
        assertEquals(expected, differ.snapshot().items.names())
    }

    /**
     * Client rows become their client's name and title rows their title in brackets, so a title of
     * 1 client found becomes "[1 client found]".
     */
    private fun List<ListItem>.names() = map {
        when (it) {
            is ListItem.ClientItem -> it.client.name
            is ListItem.TitleItem -> "[${it.title}]"
        }
    }

    @Test
    fun clientsAreListedFoundBySearchAndArchivedBySwipe() {
        val acme = Client(accountingEntityId = 7, email = "x@acme.test", name = "Acme Ltd")
        clients.saveClient(acme)
        clients.saveClient(Client(accountingEntityId = 7, email = null, name = "Blue Sky"))
        val model = viewModel()

        model.assertRows(listOf("Acme Ltd", "Blue Sky"))

        model.updateClientsPagedListSource("acme")
        // While a search text is set, the list opens with a title row that counts the matches,
        // here one.
        model.assertRows(listOf("[1 client found]", "Acme Ltd"))

        // archiveClient returns a function of a coroutine scope; runBlocking waits for work
        // started in its scope, so the archived flag is stored before the next line reads it.
        runBlocking { archiveClient(acme, model)(this) }
        assertTrue(clients.findClientFlow(acme.id).blockingGet().archived)
        model.reloadClients()
        // After archiving, only Blue Sky is expected, with no title row.
        model.assertRows(listOf("Blue Sky"))

        runBlocking { app.clients.ui.unarchiveClient(acme, model)(this) }
        model.reloadClients()
        model.assertRows(listOf("Acme Ltd", "Blue Sky"))
    }

    @Test
    fun moreClientsThanTheFirstLoadAreEachListedOnce() {
        // The first load reads 45 rows (three pages of 15); the later pages must go on from row 45.
        val names = (1..50).map { "Client %02d".format(it) }
        // Zero-padding the numbers (Client 01 to Client 50) makes their text order match their
        // number order, the order the expected list uses.
        names.forEach { clients.saveClient(Client(accountingEntityId = 7, email = null, name = it)) }
        val model = viewModel()

        // With toTheEnd the last row is touched on each turn so the pages after the first load
        // arrive; a repeated or skipped row around row 45 would make the list differ from names.
        model.assertRows(names, toTheEnd = true)
    }
}
