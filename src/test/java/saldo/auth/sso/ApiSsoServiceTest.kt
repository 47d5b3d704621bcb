/*
 * Runs the SSO API client against TestServer. The first test signs in with an email code and calls
 * the account endpoint with the tokens it got. The second test asks for a code, sends a different
 * one, and expects 401 with no body and the issued code still held by the server.
 */
package saldo.auth.sso

import app.config.TestServer
import app.remote.SsoServicesModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.auth.sso.entities.auth.EmailAuthRequest
import saldo.auth.sso.entities.auth.OtpConfirmationRequest

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiSsoServiceTest {

    @Test
    fun emailCodeSignInGivesTokensAndTheAccountAnswersWithThem() {
        // TestServer signs in with the email code and gives back the user the later calls are
        // checked against.
        val auth = TestServer.signIn("ann@example.com")
        assertEquals("ann@example.com", auth.user.email)
        // The account is fetched through the same module-wide service, so it uses the tokens from
        // the sign-in.
        val account = SsoServicesModule.apiSsoService.getSSOAccount().blockingGet()
        assertEquals(auth.user.id, account.body()!!.id)
        // No entitlement is granted by signing in.
        assertEquals(emptyList<Any>(), account.body()!!.entitlements)
    }

    @Test
    fun wrongCodeIsRefused() {
        // Sign out first, so the rejected code is not checked while a session from another test is
        // still active.
        TestServer.signOut()
        val sso = SsoServicesModule.apiSsoService
        sso.requestConfirmationCode(EmailAuthRequest("bob@example.com")).blockingGet()
        // The server's store holds the code it issued, so the test can build a wrong one from it.
        val right = TestServer.server.store().lastCode("bob@example.com").toLong()
        val answer = sso.confirmConfirmationCode("bob@example.com",
            OtpConfirmationRequest("android", "device-1", "test", (right + 1) % 1_000_000)).blockingGet()
        assertEquals(401, answer.code())
        assertNull(answer.body())
        // After the refusal the issued code is still stored.
        assertNotEquals(null, TestServer.server.store().lastCode("bob@example.com"))
    }
}
