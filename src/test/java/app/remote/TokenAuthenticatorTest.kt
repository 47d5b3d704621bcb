/*
 * Checks how SSO calls recover from expired access tokens, using the TestServer store to expire
 * tokens and to withdraw a refresh token. In the first case the call succeeds and both stored
 * tokens change; in the second the refresh is refused and the caller gets the 401.
 */
package app.remote

import app.config.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.StorageHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenAuthenticatorTest {

    /**
     * A getter, so each use reads the current store of TestServer.server.
     */
    private val store get() = TestServer.server.store()

    @Test
    fun expiredTokenIsRefreshedStoredAndTheCallRepeated() {
        val auth = TestServer.signIn("gus@example.com")
        store.expireAccessTokens(store.user("gus@example.com"))

        val account = SsoServicesModule.apiSsoService.getSSOAccount().blockingGet()

        assertEquals(auth.user.id, account.body()!!.id)
        assertNotEquals(auth.jwt.accessToken, StorageHolder.localStorage.getString("sso_access_token", null))
        assertNotEquals(auth.jwt.refreshToken, StorageHolder.localStorage.getString("sso_refresh_token", null))
    }

    @Test
    fun refusedRefreshHandsThe401Back() {
        val auth = TestServer.signIn("hal@example.com")
        store.expireAccessTokens(store.user("hal@example.com"))
        // With the refresh token also taken away, no new access token can be obtained.
        store.takeRefreshToken(auth.jwt.refreshToken)

        assertEquals(401, SsoServicesModule.apiSsoService.getSSOAccount().blockingGet().code())
    }
}
