/*
 * Runs IntegrationPromptChecker against a real PreferencesStore over an in-memory database,
 * switching the signed-in user by writing "sso_user" into SsoAuthManager.storage. The shown flag
 * is set before either call, so the first call checks that the flag does not suppress a user with
 * a Stripe integration, and the second checks that it does suppress a user without one.
 */
package app.onboarding2

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthDependencyHolder
import app.billing.SsoAuthManager
import app.legalentity.stripe.SsoUserProvider
import app.reports.PreferencesStore
import com.mivotor.invoices.data.db.Database
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.auth.sso.entities.SSOStripeIntegration
import saldo.auth.sso.entities.SSOUser
import sync.SyncStorage

/**
 * The splash's check for the business important-update screen: a user whose Stripe account is set
 * up is always sent there; a user without one (the Stripe lookup fails) only until it was shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntegrationPromptCheckerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun stripeReadyUsersAlwaysSeeTheUpdateOthersOnlyUntilItWasShown() {
        val account = PreferencesStore(context, db, SyncStorage(context))
        val checker = IntegrationPromptChecker(SsoUserProvider(AuthDependencyHolder(SsoAuthManager)), account)

        // Overwriting this storage key changes the user the checker sees, with no sign-in call;
        // all three boolean arguments are true.
        SsoAuthManager.storage.putObject("sso_user", SSOUser(1, stripeIntegration = SSOStripeIntegration(true, true, true, "acct_1")))
        account.markLegalEntityImportantUpdateShown()
        assertTrue(checker())

        // The user is built from the id alone, with no Stripe integration argument.
        SsoAuthManager.storage.putObject("sso_user", SSOUser(2))
        assertFalse(checker())
    }
}
