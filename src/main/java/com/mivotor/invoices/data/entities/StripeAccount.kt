/*
 * Carries a Stripe account's two identifiers and four feature flags across a Parcel. The nullable
 * strings go first, then each Boolean as an int, 1 for true and 0 for false. The Parcel
 * constructor reads them back in the same sequence, so any added field must change both sides in
 * step.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable

data class StripeAccount(
    val legalEntityId: String?,
    val accountId: String?,
    val onboardingCompleted: Boolean,
    val paymentsEnabled: Boolean,
    val paymentLinkEnabled: Boolean,
    val passFeesToClients: Boolean
): Parcelable {
    /**
     * Any non-zero int decodes as true, so only 0 reads as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(legalEntityId)
        parcel.writeString(accountId)
        parcel.writeInt(if (onboardingCompleted) 1 else 0)
        parcel.writeInt(if (paymentsEnabled) 1 else 0)
        parcel.writeInt(if (paymentLinkEnabled) 1 else 0)
        parcel.writeInt(if (passFeesToClients) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * runtime looks up on the class.
     */
    companion object CREATOR : Parcelable.Creator<StripeAccount> {
        override fun createFromParcel(parcel: Parcel): StripeAccount {
            return StripeAccount(parcel)
        }

        override fun newArray(size: Int): Array<StripeAccount?> {
            return arrayOfNulls(size)
        }
    }
}
