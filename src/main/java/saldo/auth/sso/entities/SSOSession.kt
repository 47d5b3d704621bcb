/*
 * Serializable session record whose platform and device default to null when absent.
 */
package saldo.auth.sso.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SSOSession(
    val platform: String? = null,
    val device: String? = null
)
