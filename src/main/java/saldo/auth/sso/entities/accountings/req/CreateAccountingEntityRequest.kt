/*
 * Request body for creating an accounting entity, which kotlinx.serialization can encode and
 * Android can parcel. The parcel layout is name, primary currency, type name, then an optional
 * tmpSource. The CREATOR reads these values in the same order that writeToParcel writes them.
 */
package saldo.auth.sso.entities.accountings.req

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import saldo.auth.sso.entities.accountings.AccountingEntityType
import saldo.auth.sso.entities.accountings.TmpSource

@Serializable
@Keep
data class CreateAccountingEntityRequest(
    val name: String,
    val primaryCurrency: String,
    val type: AccountingEntityType,
    val tmpSource: TmpSource?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateAccountingEntityRequest> {
            override fun createFromParcel(parcel: Parcel) = CreateAccountingEntityRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                AccountingEntityType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else TmpSource.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<CreateAccountingEntityRequest?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(primaryCurrency)
        parcel.writeString(type.name)
        // A leading int marks the optional tmpSource: 0 means null with nothing after it, and 1
        // means its enum name follows. createFromParcel checks this flag before reading a string.
        if (tmpSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(tmpSource.name)
        }
    }
}
