/*
 * End-to-end test of AccountingEntitiesLoader against TestServer. A user is signed in and the
 * current entity id is reset. The user's accounting entities are then loaded. The checks are that
 * the server's entity for that user comes back, that it is stored with exactly one permission
 * pointing back to it, and that it becomes the current entity.
 */
package app.billing

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.auth.AuthModule
import app.config.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.auth.data.Database
import saldo.auth.sso.entities.accountings.TmpSource
import storage.StorageHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountingEntitiesLoaderTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theUsersEntitiesAreLoadedStoredWithPermissionsAndOneBecomesCurrent() {
        AuthModule.appContext = context
        AuthModule.appSource = "INVOICE_MAKER_2"
        // AccountingsModule takes this database (and the server's address) when it is first built.
        StorageHolder.database = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
        // The server's store knows which accounting entity belongs to this user, and the test
        // reads that id next.
        TestServer.signIn("loader@example.com")
        val entityId = TestServer.server.store().user("loader@example.com").accountingEntityId
        // AccountingEntitiesLoader is one object per JVM, so the current id is reset to -1 here.
        // The last check then proves this load set it.
        AccountingEntitiesLoader.repository.setCurrentEntityId(-1)

        val loaded = AccountingEntitiesLoader.loadAccountingEntities().blockingGet()

        assertEquals(listOf(entityId), loaded.map { it.id })
        val stored = AccountingEntitiesLoader.repository.accountingsDao.getAccountingsByTmpSource(TmpSource.IM).blockingGet()
        // single() also fails if the entity has more or fewer than one permission.
        assertEquals(entityId, stored.single { it.accounting.id == entityId }.permissions.single().accountingEntityId)
        // Read back through a separate AccountingPreferences built on the loader.
        assertEquals(entityId, AccountingPreferences(AccountingEntitiesLoader).getCurrentEntityId())
    }
}
