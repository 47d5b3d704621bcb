/*
 * Drives the install-referrer listener with a hand-built client whose referrer read throws, and
 * checks through a captured flag that endConnection was called. The listener gets real preferences
 * and analytics objects over an in-memory Room database, so the client is the only fake.
 */
package app.startup

import analytics.AnalyticsHub
import android.app.Application
import android.os.RemoteException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.reports.PreferencesStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.mivotor.invoices.data.db.Database
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sync.SyncStorage

/**
 * The referrer service fails while its details are read after a successful setup: the failure is
 * caught and the connection is still ended.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallReferrerListenerTest {
    @Test
    fun failedReferrerReadStillEndsConnection() {
        val context: Application = ApplicationProvider.getApplicationContext()
        val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
        var ended = false
        // Every member of the client is overridden. It reports ready, ignores connection starts,
        // records endConnection in the local flag and throws RemoteException on the referrer read,
        // which is the failure the listener must survive.
        val client = object : InstallReferrerClient() {
            override fun isReady() = true
            override fun startConnection(listener: InstallReferrerStateListener) {}
            override fun endConnection() { ended = true }
            override fun getInstallReferrer(): ReferrerDetails = throw RemoteException()
        }
        val dependencies = InstallReferrerDependencies(
            context, PreferencesStore(context, db, SyncStorage(context)), AnalyticsHub(context, emptyList(), "test") {}
        )
        // The setup callback is called directly with OK rather than through startConnection, which
        // does nothing here, so the test decides when the read happens.
        InstallReferrerListener(dependencies, client)
            .onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
        // Reached only if the listener caught the RemoteException, because an escaping exception
        // ends the test before this check.
        assertTrue(ended)
        db.close()
    }
}
