/*
 * Holds a named tax rate and parcels it as the name followed by the rate, which is the order the
 * Parcel constructor reads them.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable

data class Tax(
    var name: String? = null,
    var rate: Double = 0.0
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readDouble())

    fun isNotZero(): Boolean = rate != 0.0

    /**
     * Unlike isNotZero, a tax that has a name but a rate of 0.0 still counts as not empty.
     */
    fun isNotEmpty(): Boolean = !name.isNullOrEmpty() || rate != 0.0

    /**
     * Resets only the rate and keeps the name, so isNotEmpty stays true when a name was set.
     */
    fun clear() {
        rate = 0.0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeDouble(rate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tax> {
            override fun createFromParcel(parcel: Parcel): Tax = Tax(parcel)

            override fun newArray(size: Int): Array<Tax?> = Array(size) { null }
        }
    }
}
