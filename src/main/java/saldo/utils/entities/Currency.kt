/*
 * Describes a currency by code and symbol, parcelable and serializable with kotlinx.serialization.
 */
package saldo.utils.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Currency(
    val code: String,
    val symbol: String,
) : Parcelable
