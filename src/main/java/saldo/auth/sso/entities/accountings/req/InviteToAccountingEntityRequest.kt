/*
 * Request body inviting an email address to an accounting entity with a given role, which
 * kotlinx.serialization can encode and Android can parcel. The parcel holds the email followed by
 * the role.
 */
package saldo.auth.sso.entities.accountings.req

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import saldo.auth.sso.entities.accountings.EntityRole

@Serializable
@Keep
data class InviteToAccountingEntityRequest(
    val email: String,
    val role: EntityRole
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InviteToAccountingEntityRequest> {
            override fun createFromParcel(parcel: Parcel) = InviteToAccountingEntityRequest(
                parcel.readString()!!,
                EntityRole.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<InviteToAccountingEntityRequest?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        // The role is stored by enum name, so EntityRole.valueOf in createFromParcel throws if no
        // constant has that name.
        parcel.writeString(role.name)
    }
}
