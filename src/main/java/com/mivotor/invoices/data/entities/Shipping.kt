/*
 * Holds shipping details (an optional address, a tracking number and a Money amount that defaults
 * to Money.ZERO) and flattens them into a Parcel. writeToParcel and the Parcel constructor walk
 * the fields in the same order: the address flag and body, then the track number, then the amount.
 */
package com.mivotor.invoices.data.entities

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import saldo.utils.entities.Money

data class Shipping(
    var address: Address? = null,
    var trackNumber: String? = null,
    var amount: Money = Money.ZERO,
) : Parcelable {

    /**
     * Reads the fields back in the order writeToParcel wrote them. A zero flag gives a null
     * address, and the !! throws if no Money entry is found.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readParcelable<Money>(Shipping::class.java.classLoader)!!,
    )

    /**
     * True once any field carries data: a non-empty address, a non-zero amount or a non-empty
     * track number. Null fields count as empty.
     */
    fun isNotEmpty(): Boolean = address?.isNotEmpty() ?: false
            || amount != Money.ZERO
            || trackNumber?.isNotEmpty() ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether an address follows
        val address = this.address
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(trackNumber)
        parcel.writeParcelable(amount, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Shipping> {
            override fun createFromParcel(parcel: Parcel): Shipping {
                return Shipping(parcel)
            }

            override fun newArray(size: Int): Array<Shipping?> {
                return Array(size) { null }
            }
        }
    }
}
