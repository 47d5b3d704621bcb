/*
 * Client details attached to a document, with hand-written Parcelable support. Each nullable
 * address goes out as an int flag, 0 when absent or 1 followed by the address fields.
 * createFromParcel reads flags, addresses and strings back in exactly the writing order, so
 * changing either side breaks the other.
 */
package com.mivotor.invoices.data.entities

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class DocumentClient(
    val clientId: String,
    var billingAddress: Address? = null,
    var shippingAddress: Address? = null,
    var email: String? = null,
    var mobilePhone: String? = null,
    var name: String,
    var note: String? = null,
    var phone: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
        // Copying the var into a local lets Kotlin smart-cast it to non-null, since the property
        // could change between the check and the call.
        val billingAddress = billingAddress
        if (billingAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            billingAddress.writeToParcel(dest, flags)
        }
        val shippingAddress = shippingAddress
        if (shippingAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shippingAddress.writeToParcel(dest, flags)
        }
        // writeString accepts null, so these fields need no presence flag.
        dest.writeString(email)
        dest.writeString(mobilePhone)
        dest.writeString(name)
        dest.writeString(note)
        dest.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<DocumentClient> {
        /**
         * Arguments follow constructor order, matching writeToParcel. clientId and name are forced
         * non-null with !!, so a parcel holding null there throws.
         */
        override fun createFromParcel(parcel: Parcel) = DocumentClient(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<DocumentClient>(size)
    }
}
