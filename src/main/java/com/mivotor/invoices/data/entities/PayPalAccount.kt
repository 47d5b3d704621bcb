/*
 * Carries a PayPal account's email and four setting flags through a Parcel, with the write and
 * read methods using the same field order.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable

data class PayPalAccount(
  val primaryEmail: String?,
  val onboardingCompleted: Boolean,
  val paymentsEnabled: Boolean,
  val paymentLinkEnabled: Boolean,
  val passFeesToClients: Boolean
): Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(primaryEmail)
    // Each flag is stored as an int: 1 for true, 0 for false.
    parcel.writeInt(if (onboardingCompleted) 1 else 0)
    parcel.writeInt(if (paymentsEnabled) 1 else 0)
    parcel.writeInt(if (paymentLinkEnabled) 1 else 0)
    parcel.writeInt(if (passFeesToClients) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PayPalAccount> {
    override fun createFromParcel(parcel: Parcel): PayPalAccount {
      // Any non-zero int reads back as true, so a written 1 becomes true and 0 becomes false.
      return PayPalAccount(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
      )
    }

    override fun newArray(size: Int): Array<PayPalAccount?> {
      return arrayOfNulls(size)
    }
  }
}
