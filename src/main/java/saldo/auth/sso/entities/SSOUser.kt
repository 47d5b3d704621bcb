package saldo.auth.sso.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The signed-in SSO user, as the SSO returns it and as it is kept in local storage ("sso_user").
 */
@Keep
@Serializable
data class SSOUser(
    val id: Long,
    val email: String? = null,
    val name: String? = null,
    val customerId: Long = 0,
    val customerUid: String? = null,
    val entitlements: List<Entitlement>? = null,
    val stripeIntegration: SSOStripeIntegration? = null
) {
    /** A purchase the SSO holds for the user, by product name. */
    @Keep
    @Serializable
    data class Entitlement(val name: String)
}
