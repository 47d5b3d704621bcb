/*
 * Serializable subscription flag; active defaults to false when the input omits it.
 */
package saldo.auth.sso.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SSOSubscription(
    val active: Boolean = false
)
