/*
 * Holds an optional user id, name and email, and carries them through a Parcel as three strings in
 * the order id, name, email.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable

data class User(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null
): Parcelable{

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<User> {
            // Every field is nullable, so no !! is needed here, and a null written by writeString
            // is read back as null.
            override fun createFromParcel(parcel: Parcel)= User(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(email)
    }
}
