/*
 * Robolectric test of SyncEntitiesFunction against an in-memory account database. It first saves
 * entity 1 through SaveEntitiesCallable and makes it current. It then syncs with a pair whose
 * first list holds entity 1 and whose second holds entity 2, which has permissions 20 and 21. The
 * checks are that only entity 2 comes back and is stored, with both of its permissions, and that
 * the stored current id has moved from 1 to 2.
 */
package accounting.sync

import accounting.remote.AccountingEntityRemote
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthModule
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import saldo.auth.data.Database
import saldo.auth.sso.api.accountings.AccountingsController
import saldo.auth.sso.entities.accountings.AccountingEntity
import saldo.auth.sso.entities.accountings.AccountingEntityPermission
import saldo.auth.sso.entities.accountings.AccountingEntityType
import saldo.auth.sso.entities.accountings.EntityRole
import saldo.auth.sso.entities.accountings.TmpSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountingEntitySyncTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Main-thread queries are allowed because the test calls blockingGet on its own thread. Each
     * test instance gets a fresh database, which is closed after the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    /**
     * Throws on any call, so the test fails if the sync or save goes to the network.
     */
    private val unusedController = object : AccountingsController {
        override fun getAccountingEntities(): Single<Response<List<AccountingEntity>>> = throw AssertionError()
        override fun createAccountingEntity(request: saldo.auth.sso.entities.accountings.req.CreateAccountingEntityRequest): Single<Response<AccountingEntity>> = throw AssertionError()
    }

    @After
    fun close() = db.close()

    /**
     * Builds entity id with one permission per given id, all other permission fields fixed. For
     * example, entity(2, 20, 21) gives entity 2 with permissions 20 and 21, from TmpSource.IM.
     */
    private fun entity(id: Long, vararg permissionIds: Long) = AccountingEntity(
        id, "Shop $id", "EUR", AccountingEntityType.BUSINESS,
        permissionIds.map { AccountingEntityPermission(it, 5, EntityRole.OWNER, null, "o@shop.test", null, 1, 2) },
        TmpSource.IM,
    )

    @Test
    fun syncRemovesEntitiesTheServerDroppedSavesTheLoadedOnesAndMovesTheCurrentId() {
        // AuthModule is process-wide state. It is set here, before the repository is built.
        AuthModule.appContext = context
        AuthModule.appSource = "INVOICE_MAKER_2"
        val repository = AccountingEntityRepository(db.accountingDao(), AccountingEntityRemote(unusedController))
        SaveEntitiesCallable(repository, listOf(entity(1, 10))).call()
        // Starts at 1 so the final check can see the id move to 2.
        repository.setCurrentEntityId(1)

        val result = SyncEntitiesFunction(repository)(Pair(listOf(entity(1, 10)), listOf(entity(2, 20, 21))))
            .blockingGet()

        assertEquals(listOf(2L), result.map { it.id })
        val stored = db.accountingDao().getAccountingsByTmpSource(TmpSource.IM).blockingGet()
        assertEquals(listOf(2L), stored.map { it.accounting.id })
        // Sorted so that the order in which the permissions are stored does not matter.
        assertEquals(listOf(20L, 21L), stored[0].permissions.map { it.id }.sorted())
        // The -1 default tells a missing key apart from a stored id.
        assertEquals(2L, repository.prefs.value.getLong("current", -1))
    }
}
