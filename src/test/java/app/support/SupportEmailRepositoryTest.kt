/*
 * Sends a support e-mail through the repository to the test server, once signed in and once signed
 * out. Each test builds its repository over a controller from TestServer and calls the API through
 * the repository's provider. wrapCall turns that call into a Completable, and the test checks its
 * outcome: either the mail the server stored or the error the server gave.
 */
package app.support

import app.config.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.auth.api.controllers.SupportEmailController
import saldo.auth.entities.api.req.SupportEmailRequest
import saldo.auth.sso.entities.error.SaldoApiUnauthorizedException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportEmailRepositoryTest {

    /**
     * The repository gets a provider that returns this one controller, so every apiProvider.get()
     * in a test reaches the same service.
     */
    private fun repository(): SupportEmailRepository {
        val controller = TestServer.service(SupportEmailController::class.java)
        return SupportEmailRepository { controller }
    }

    @Test
    fun supportEmailIsSentAsTheSignedInUser() {
        // The signed-in address is what the server records as the mail's sender, as the last
        // assertion checks.
        TestServer.signIn("carol@example.com")
        val repository = repository()
        repository.wrapCall(
            repository.apiProvider.get().sendSupportEmail(SupportEmailRequest("Data deletion", "Please delete"))
        ).blockingAwait()
        // last() picks this test's mail, since the server's store may also hold mails from earlier
        // tests.
        val mail = TestServer.server.store().supportEmails().last()
        assertEquals("Data deletion", mail["subject"].asString)
        assertEquals("Please delete", mail["messageBody"].asString)
        assertEquals("carol@example.com", mail["from"].asString)
    }

    @Test
    fun signedOutSendFailsWithTheServersMessage() {
        TestServer.signOut()
        val repository = repository()
        // On a Completable, blockingGet returns the error instead of throwing it, or null on
        // success, hence the !! below.
        val error = repository.wrapCall(
            repository.apiProvider.get().sendSupportEmail(SupportEmailRequest("x", "y"))
        ).blockingGet()
        assertTrue(error is SaldoApiUnauthorizedException)
        assertEquals("Sign in first", error!!.message)
    }
}
