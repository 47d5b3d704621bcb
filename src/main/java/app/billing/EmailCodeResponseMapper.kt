/*
 * Turns the response to an e-mail code request into an AuthResult, writing to SsoAuthManager's
 * storage only on success.
 */
package app.billing

import app.remote.toSaldoApiException
import retrofit2.Response as ApiResponse
import org.joda.time.DateTime
import saldo.auth.sso.entities.auth.AuthResult

// Remembers the e-mail and the request time once the confirmation code was sent.
internal class EmailCodeResponseMapper(private val owner: SsoAuthManager, private val email: String) : Function1<ApiResponse<Void>, AuthResult> {
    override operator fun invoke(response: ApiResponse<Void>): AuthResult {
        // isSuccessful covers 2xx codes. Any other code becomes an Error carrying the parsed API
        // error's message, or "Unknown error" when that message is null.
        return when (response.isSuccessful()) {
            true -> {
                owner.storage.putString("sso_auth_email", email)
                // Stored in epoch milliseconds; signIn removes both keys once the user is signed
                // in.
                owner.storage.putLong("sso_confirm_code_request_time", DateTime().millis)
                AuthResult.Success
            }
            false -> {
                val error = response.toSaldoApiException()
                AuthResult.Error(error.localizedMessage ?: "Unknown error")
            }
        }
    }
}
