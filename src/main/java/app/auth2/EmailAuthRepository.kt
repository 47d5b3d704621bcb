package app.auth2

import app.billing.AuthResultMapper
import app.billing.EmailCodeResponseMapper
import app.billing.SsoAuthManager
import com.google.android.exoplayer2.l1_2
import s8.h_2
import saldo.auth.sso.entities.auth.EmailAuthRequest

class EmailAuthRepository(
    val  authModule : SsoAuthManager

) {
    /**
     * The request result is mapped through AuthResultMapper and then reduced by AuthSuccessCheck,
     * so only a Success result counts as success.
     */
    fun requestConfirmationCode2(email: String): h_2<Any, Any>{
        val request = EmailAuthRequest(email);


        return h_2(
            h_2(
                authModule.apiService.value.requestConfirmationCode(request),
                AuthResultMapper(
                                    EmailCodeResponseMapper(
                                         authModule, email
                                    ))
            ), l1_2(
                AuthSuccessCheck
            )
        )

    }


}
