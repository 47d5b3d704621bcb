/*
 * Wraps one EntityRole as a request body that kotlinx serialization encodes and Android can
 * parcel.
 */
package saldo.auth.sso.entities.accountings.req

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import saldo.auth.sso.entities.accountings.EntityRole

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
@Parcelize
data class PatchAccountingEntityPermissionRequest(
    val role: EntityRole,
) : Parcelable
