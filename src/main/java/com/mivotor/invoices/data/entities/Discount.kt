/*
 * Mutable discount holding both a money amount and a percentage, tagged with a DiscountType, and
 * parcelable for Android.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable

import saldo.utils.entities.Money

data class Discount(
    var amount: Money = Money(0L),
    var percentage: Double = 0.0,
    var type: DiscountType = DiscountType.PERCENTAGE,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Resets both values but keeps type.
     */
    fun clear() {
        amount = Money(0L)
        percentage = 0.0
    }

    /**
     * Either field counts, so amount zero with percentage 10.0 returns true.
     */
    fun isNotZero() = amount.cents != 0L || percentage != 0.0

    /**
     * Order is amount, percentage, type name; createFromParcel reads that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(amount, flags)
        dest.writeDouble(percentage)
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<Discount> {
        override fun createFromParcel(source: Parcel): Discount = Discount(
            source.readParcelable(Discount::class.java.classLoader)!!,
            source.readDouble(),
            DiscountType.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
    }
}
