/*
 * Wraps one Action as a fragment result: it packs the action into a bundle under the
 * "SignaturePreviewResult.ACTION" key and reports the companion's REQUEST_KEY, so a listener on
 * that key can read the action back.
 */
package com.mivotor.invoices.ui2.preview_signature

import bundling.FragmentResult
import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class SignaturePreviewResult(private val action: Action) : FragmentResult {

  override val requestKey: String
    get() = REQUEST_KEY

  override fun toBundle(): Bundle {
    return Bundle().apply {
      putParcelable("SignaturePreviewResult.ACTION", action)
    }
  }

  sealed class Action : Parcelable {

    @Parcelize
    class SignatureSelectedAction(
      val signatureId: String?
    ) : Action()
  }

  companion object {
    const val REQUEST_KEY = "SignaturePreviewResult.REQUEST_KEY"
  }
}
