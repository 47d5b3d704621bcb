/*
 * Request body holding the invite token, which kotlinx.serialization can encode and Android can
 * pass through a Parcel as a single string.
 */
package saldo.auth.sso.entities.accountings.req

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AcceptInviteToAccountingEntityRequest(
    val token: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AcceptInviteToAccountingEntityRequest> {
            // The non-null assertion means a parcel without a string at this position throws
            // instead of producing a null token.
            override fun createFromParcel(parcel: Parcel) = AcceptInviteToAccountingEntityRequest(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AcceptInviteToAccountingEntityRequest?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }
}
