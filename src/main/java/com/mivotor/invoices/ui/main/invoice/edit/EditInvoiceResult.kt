/*
 * Carries the outcome of the invoice editor as a fragment result: toBundle puts the chosen action
 * into a Bundle under EXTRA_ACTION, and requestKey is always REQUEST_KEY. Each Action subclass
 * implements Parcelable by hand and writes only its invoice id, so the three variants differ only
 * in their type.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import bundling.FragmentResult
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class EditInvoiceResult(
  val action: Action
) : FragmentResult {
  override val requestKey get() = REQUEST_KEY

  override fun toBundle() = Bundle().apply {
    putParcelable(EXTRA_ACTION, action)
  }

  /**
   * Sealed, so a receiver can match SaveInvoiceAction, OpenInvoiceAction and CloseInvoiceAction
   * exhaustively. putParcelable records the concrete class, and reading the bundle back goes
   * through that class's CREATOR.
   */
  sealed class Action() : Parcelable {
    class SaveInvoiceAction(val invoiceId: String) : Action() {
      override fun describeContents() = 0
      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(invoiceId)
      }
      companion object CREATOR : Parcelable.Creator<SaveInvoiceAction> {
        override fun createFromParcel(parcel: Parcel): SaveInvoiceAction {
          // The !! throws when the parcel holds a null string, so writeToParcel must keep writing
          // exactly one string, the id, for each action.
          return SaveInvoiceAction(invoiceId = parcel.readString()!!)
        }
        override fun newArray(size: Int) = arrayOfNulls<SaveInvoiceAction?>(size)
      }
    }

    class OpenInvoiceAction(val invoiceId: String) : Action() {
      override fun describeContents() = 0
      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(invoiceId)
      }
      companion object CREATOR : Parcelable.Creator<OpenInvoiceAction> {
        override fun createFromParcel(parcel: Parcel): OpenInvoiceAction {
          return OpenInvoiceAction(invoiceId = parcel.readString()!!)
        }
        override fun newArray(size: Int) = arrayOfNulls<OpenInvoiceAction?>(size)
      }
    }

    class CloseInvoiceAction(val invoiceId: String) : Action() {
      override fun describeContents() = 0
      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(invoiceId)
      }
      companion object CREATOR : Parcelable.Creator<CloseInvoiceAction> {
        override fun createFromParcel(parcel: Parcel): CloseInvoiceAction {
          return CloseInvoiceAction(invoiceId = parcel.readString()!!)
        }
        override fun newArray(size: Int) = arrayOfNulls<CloseInvoiceAction?>(size)
      }
    }
  }

  companion object {
    const val REQUEST_KEY: String = "EditInvoiceResult.REQUEST_KEY"
    const val EXTRA_ACTION: String = "EditInvoiceResult.ACTION"
  }
}
