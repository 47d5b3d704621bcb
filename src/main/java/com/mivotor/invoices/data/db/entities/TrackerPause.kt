/*
 * Models one pause, whose endPause is null while the pause is still open, and implements
 * Parcelable by hand. Writing and reading must use the same field order: start, then a presence
 * flag, then the end only when the flag is set.
 */
package com.mivotor.invoices.data.db.entities

import android.os.Parcel
import android.os.Parcelable

data class TrackerPause(
    var startPause: Long,
    var endPause: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startPause)
        // Presence flag for the nullable endPause
        parcel.writeInt(endPause?.let { 1 } ?: 0)
        endPause?.let { parcel.writeLong(endPause!!) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TrackerPause> {
        /**
         * For TrackerPause(5, null) the parcel holds 5 and then 0, so the end read is skipped and
         * endPause comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): TrackerPause {
            return TrackerPause(
                parcel.readLong(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() }
            )
        }

        override fun newArray(size: Int): Array<TrackerPause?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerPause> = Creator()
    }

}
