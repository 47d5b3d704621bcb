package authorization

import app.auth2.EmailAuthRepository
import app.billing.SsoAuthManager
import app.config.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sign-in screen's e-mail step against the stand-in server: the code request the continue
 * button sends is remembered, so the code step shows the e-mail the code went to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmailSignInTest {

    @Test
    fun requestedCodeIsRememberedForTheCodeStep() {
        TestServer.signOut()

        assertTrue(EmailAuthRepository(SsoAuthManager).validate("ida@example.com").blockingGet())

        assertEquals("ida@example.com", LoginEmailStore(SsoAuthManager).getLastEmail().value)
    }
}
