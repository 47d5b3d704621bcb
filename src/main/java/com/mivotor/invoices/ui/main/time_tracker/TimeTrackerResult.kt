/*
 * Packs a time-tracker outcome into a Bundle for a fragment result: toBundle stores the action as
 * a Parcelable under a fixed key, and requestKey returns the constant the receiving side must
 * listen on.
 */
package com.mivotor.invoices.ui.main.time_tracker

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import bundling.FragmentResult

class TimeTrackerResult(
    val action: Action
) : FragmentResult {

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable(ACTION_KEY, action)
        }
    }

    override val requestKey: String get() {
        return REQUEST_KEY
    }

    companion object {
        private const val REQUEST_KEY = "TimeTrackerResult.REQUEST_KEY"
        private const val ACTION_KEY = "TimeTrackerResult.ACTION"
    }

    sealed class Action : Parcelable {

        class OpenInvoiceResult(
            val invoiceId: String
        ) : Action() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(invoiceId)
            }

            /**
             * Naming the companion CREATOR lets Android find this creator when unparcelling;
             * createFromParcel reads back exactly the one string that writeToParcel wrote, so the
             * two must stay in step.
             */
            companion object CREATOR : Parcelable.Creator<OpenInvoiceResult> {

                override fun createFromParcel(parcel: Parcel): OpenInvoiceResult {
                    return OpenInvoiceResult(parcel.readString()!!)
                }

                override fun newArray(size: Int) = arrayOfNulls<OpenInvoiceResult?>(size)
            }
        }
    }
}
