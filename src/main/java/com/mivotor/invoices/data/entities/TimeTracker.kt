/*
 * Carries a time tracker's start time, pauses, item and state through a Parcel. writeToParcel puts
 * a 0/1 presence flag before each nullable value and a count before the pause list, and writes the
 * state name last. CREATOR reads the values back in exactly that sequence, so any field change
 * must be made on both sides.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.mivotor.invoices.data.db.entities.TrackerPause

/**
 *  A time tracking object with a start time, its pauses, a state and the [Item] it belongs to
 */
data class TimeTracker(
    var startTime: Long? = null,
    val pauses: MutableList<TrackerPause> = mutableListOf(),
    var item: Item? = null,
    var state: TimeTrackerState = TimeTrackerState.New
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTime!!)
        }
        // The count tells the reader how many TrackerPause records follow; for an empty list it
        // writes 0 and nothing else.
        parcel.writeInt(pauses.size)
        pauses.forEach { it.writeToParcel(parcel, flags) }
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            item!!.writeToParcel(parcel,flags)
        }
        // The state is stored by its name. valueOf throws IllegalArgumentException if the name
        // matches no TimeTrackerState constant.
        parcel.writeString(state.name)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TimeTracker> {
            // Kotlin evaluates constructor arguments left to right, which matches the write order:
            // the flag and start time, the pause count and pauses, the flag and item, then the
            // state name.
            override fun createFromParcel(parcel: Parcel)= TimeTracker(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                mutableListOf<TrackerPause>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(
                            TrackerPause.CREATOR.createFromParcel(parcel)
                        )
                    }
                },
                if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel),
                TimeTrackerState.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int): Array<TimeTracker?> = arrayOfNulls(size)
        }
    }

}
