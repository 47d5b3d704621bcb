package app.billing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.auth.entities.PurchaseState

/**
 * Restore with nothing bought: Play has no service here, nothing is stored, the state is Free.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestorePurchaseStateTest {
    @Test
    fun restoreWithNoPurchasesReportsFree() {
        BillingTestSetup.install(ApplicationProvider.getApplicationContext())
        assertEquals(PurchaseState.Free, BillingManager.restorePurchaseState().blockingGet())
    }
}
