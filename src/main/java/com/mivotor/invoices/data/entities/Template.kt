/*
 * Holds a template number and a color string, and carries them through a Parcel as one Int
 * followed by one String.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable

data class Template(var number:Int = 0, var color: String = DEFAULT_COLOR ) : Parcelable {

    companion object{
        /** Default template color */
        const val DEFAULT_COLOR = "#007AFF"
        @JvmField val CREATOR = object : Parcelable.Creator<Template> {
            // Reads the fields in the order writeToParcel wrote them; color is a non-null String
            // when written, so the !! holds for parcels this class produced.
            override fun createFromParcel(parcel: Parcel)= Template(
                parcel.readInt(),
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<Template?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(number)
        parcel.writeString(color)
    }

}
