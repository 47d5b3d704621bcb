/*
 * Serializable Stripe account status; no field has a default, so decoding needs all four.
 */
package saldo.auth.sso.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SSOStripeIntegration(
    val isActive: Boolean,
    val onBoardingCompleted: Boolean,
    val paymentsEnabled: Boolean,
    val stripeAccount: String
)
