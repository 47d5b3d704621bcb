/*
 * Represents one payment as a Money amount, a method type and creation and update times in epoch
 * milliseconds. The defaults give a random id, a zero amount, the OTHER type and the current time.
 * The write and read methods use the same field order.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable
import app.ext.randomUuid
import saldo.utils.entities.Money

data class Payment(
    var id: String = randomUuid(),
    var amount: Money = Money(0L),
    var type: PaymentMethodType = PaymentMethodType.OTHER,
    var createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis(),
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The amount is nested as its own Parcelable and read back at createFromParcel with this
        // class's loader.
        parcel.writeParcelable(amount, flags)
        // The type travels by constant name, so valueOf on read throws IllegalArgumentException if
        // the name matches no PaymentMethodType constant.
        parcel.writeString(type.name)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(
                parcel.readString()!!,
                parcel.readParcelable(Payment::class.java.classLoader)!!,
                PaymentMethodType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
