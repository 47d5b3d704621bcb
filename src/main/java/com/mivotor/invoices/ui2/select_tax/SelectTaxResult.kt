/*
 * Carries the tax chosen in the sheet back as a fragment result. toBundle stores the Parcelable
 * action under ACTION, and requestKey ties the result to REQUEST_KEY so a listener for that key
 * can read it. Selected writes the tax, the type's enum name and the flag as an int, and its
 * CREATOR reads them back in that same order.
 */
package com.mivotor.invoices.ui2.select_tax

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import bundling.FragmentResult
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType

class SelectTaxResult(
    val action: Action
): FragmentResult {
    override val requestKey: String
        get() = REQUEST_KEY

    override fun toBundle(): Bundle = Bundle().apply {
        putParcelable(ACTION, action)
    }

    sealed class Action: Parcelable {
        class Selected(
            val tax: Tax,
            val taxType: TaxType,
            val included: Boolean
        ): Action(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                tax.writeToParcel(out, flags)
                out.writeString(taxType.name)
                out.writeInt(if (included) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<Selected> {

                /**
                 * Reading must mirror writeToParcel field for field. valueOf throws if the stored
                 * name matches no TaxType constant, and the !! throws on a null string.
                 */
                override fun createFromParcel(parcel: Parcel): Selected {
                    val tax = Tax.CREATOR.createFromParcel(parcel)
                    val taxType = TaxType.valueOf(parcel.readString()!!)
                    val included = parcel.readInt() != 0
                    return Selected(tax, taxType, included)
                }

                override fun newArray(size: Int): Array<Selected?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        const val REQUEST_KEY = "SelectTaxResult.REQUEST_KEY"
        internal const val ACTION = "SelectTaxResult.ACTION"
    }
}
