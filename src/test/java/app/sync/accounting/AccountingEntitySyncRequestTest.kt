/*
 * Checks how AccountingEntitySyncRequest runs its stages, given as an outer list of stages, each
 * an inner list of tasks. Each fake task records its tag in a shared list and returns a SyncResult
 * with the given outcome. A non-success result in the first stage must keep the second stage from
 * starting, while the results of the tasks that did run are still returned under the request's
 * entity id.
 */
package app.sync.accounting

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.auth.sync.entities.SyncResult
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountingEntitySyncRequestTest {

    /**
     * Guarded with synchronized in step because tasks of one stage may run at the same time, which
     * is also why the assertion sorts the list.
     */
    private val ran = mutableListOf<String>()

    /**
     * A success result carries no error, and any other outcome carries an IOException named after
     * the tag.
     */
    private fun step(tag: String, result: SyncResult.Result) = object : SyncTask<SyncResult> {
        override suspend fun sync(): SyncResult {
            synchronized(ran) { ran += tag }
            return SyncResult(tag, result, if (result == SyncResult.Result.SUCCESS) null else IOException(tag))
        }
    }

    @Test
    fun failedStageStopsTheLaterStagesButKeepsWhatRan() = runBlocking {
        val request = AccountingEntitySyncRequest(
            42,
            listOf(
                listOf(step("clients", SyncResult.Result.SUCCESS), step("items", SyncResult.Result.OFFLINE)),
                listOf(step("invoices", SyncResult.Result.SUCCESS))
            )
        )
        val result = request.sync()
        assertEquals(42L, result.accountingEntityId)
        // invoices is missing because its stage comes after the one in which items returned
        // OFFLINE.
        assertEquals(listOf("clients", "items"), ran.sorted())
        assertEquals(
            listOf(SyncResult.Result.SUCCESS, SyncResult.Result.OFFLINE),
            result.syncResult.map { it.result }
        )
    }
}
