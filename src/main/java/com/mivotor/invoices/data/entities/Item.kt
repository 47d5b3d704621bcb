/*
 * Holds an item's name, price, optional tax, description, timestamps and archived flag for one
 * accounting entity, and writes it to and rebuilds it from an Android Parcel. writeToParcel and
 * CREATOR must handle the same fields in the same order, or every later field is read wrongly.
 */
package com.mivotor.invoices.data.entities

import app.ext.randomUuid
import saldo.utils.entities.Money
import android.os.Parcel
import android.os.Parcelable

data class Item(

    val id: String = randomUuid(),
    val accountingEntityId: Long,

    var name: String = "",

    var price: Money = Money(0L),

    var taxable: Boolean = false,

    var tax: Tax? = null,

    var description: String? = null,

    var createdAt: Long = System.currentTimeMillis(),

    var updatedAt: Long = System.currentTimeMillis(),

    var archived: Boolean = false

) : Parcelable {

    /**
     * Unlike plain copy, this also calls copy on price and on a non-null tax instead of reusing
     * the original's references.
     */
    fun clone(): Item {
        return copy(
            price = price.copy(),
            tax = tax?.copy()
        )
    }

    companion object {

        const val TAG = "items"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Item> {
            // Reads fields in writeToParcel's order. The !! calls throw if id, name or price read
            // back as null.
            override fun createFromParcel(parcel: Parcel) = Item(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readParcelable<Money>(Item::class.java.classLoader)!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Tax.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Item?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(accountingEntityId)
        parcel.writeString(name)
        parcel.writeParcelable(price, flags)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (taxable) 1 else 0)
        // Tax is written inline after a presence flag rather than through writeParcelable, so the
        // reader calls Tax.CREATOR directly once it sees a nonzero flag.
        if (tax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tax!!.writeToParcel(
                parcel,
                flags
            )
        }
        parcel.writeString(description)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        parcel.writeInt(if (archived) 1 else 0)
    }

}
