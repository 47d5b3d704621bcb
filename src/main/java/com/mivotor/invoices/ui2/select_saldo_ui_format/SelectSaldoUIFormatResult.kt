/*
 * Carries the dialog's outcome as a fragment result. It exposes a fixed request key, and toBundle
 * stores the parcelable action under one bundle key.
 */
package com.mivotor.invoices.ui2.select_saldo_ui_format

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.format.UiFormatter
import bundling.FragmentResult

class SelectSaldoUIFormatResult(
  private val action: Action,
) : FragmentResult {

  /**
   * The same constant for every instance, so each result from this dialog reaches the same
   * listener.
   */
  override val requestKey: String
    get() = REQUEST_KEY

  override fun toBundle(): Bundle {
    val bundle = Bundle()
    // A receiver has to read the value under this key as an Action and handle each subclass.
    bundle.putParcelable(ACTION, action)
    return bundle
  }

  sealed class Action : Parcelable {
    @Parcelize
    class SetUiFormat(
      val uiFormat: UiFormatter,
    ) : Action()
  }

  companion object {
    private const val REQUEST_KEY = "SelectSaldoUIFormatResult.REQUEST_KEY"
    private const val ACTION = "SelectSaldoUIFormatResult.ACTION"
  }
}
