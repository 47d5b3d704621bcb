/*
 * Holds a subscription's active flag, platform, reason and expiry and moves them through a Parcel
 * in that order. Active is written as 1 or 0, the two nullable strings follow, and expiredAt goes
 * last as a Long. The defaults describe an inactive subscription with expiredAt 0.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable

data class Subscription(
    val active: Boolean = false,
    val platform: String?,
    val reason: String?,
    val expiredAt: Long = 0L
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(platform)
        parcel.writeString(reason)
        parcel.writeLong(expiredAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(parcel)
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
}
