/*
 * Builds the email sign-in step that asks the SSO service to send a confirmation code and reduces
 * the reply to a Boolean. The inner map turns the raw Response into an AuthResult using the auth
 * manager and email. The outer map then checks that result for success.
 */
package app.auth2

import app.billing.AuthResultMapper
import app.billing.EmailCodeResponseMapper
import app.billing.SsoAuthManager
import app.auth2.RxFunction as l1_2
import io.reactivex.internal.operators.single.SingleMap as h_2
import saldo.auth.sso.entities.auth.EmailAuthRequest
import app.remote.SsoServicesModule
import retrofit2.Response
import saldo.auth.sso.entities.auth.AuthResult

class EmailAuthRepository(
    val  authModule : SsoAuthManager

) {
    fun requestConfirmationCode2(email: String): h_2<AuthResult, Boolean>{
        val request = EmailAuthRequest(email);


        // The order of the maps matters: the inner SingleMap must yield an AuthResult before
        // AuthSuccessCheck compares it. Success becomes true, and any other result becomes false.
        return h_2(
            h_2(
                SsoServicesModule.apiSsoService.requestConfirmationCode(request),
                l1_2<Response<Void>, AuthResult>(
                                    EmailCodeResponseMapper(
                                         authModule, email
                                    ))
            ), l1_2(
                AuthSuccessCheck
            )
        )

    }

    /** The auth screen's request of a code for [email]: true once the server has sent it. */
    fun validate(email: String): io.reactivex.Single<Boolean> = requestConfirmationCode2(email)


}
