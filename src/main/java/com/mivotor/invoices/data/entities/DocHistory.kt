/*
 * One timestamped event in a document's history, parcelled as its type name followed by the
 * timestamp.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable

data class DocHistory(
    var type: HistoryType = HistoryType.CREATED,
    var timestamp: Long = System.currentTimeMillis(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeLong(timestamp)
    }

    /**
     * True only for the three payment outcomes; CREATED gives false.
     */
    fun isPaymentType() =
        type == HistoryType.PARTIALLY_PAID || type == HistoryType.OVERPAID || type == HistoryType.FULLY_PAID

    companion object CREATOR : Parcelable.Creator<DocHistory> {
        /**
         * A missing string fails the !!, and an unknown name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) =
            DocHistory(HistoryType.valueOf(parcel.readString()!!), parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<DocHistory>(size)
    }
}
