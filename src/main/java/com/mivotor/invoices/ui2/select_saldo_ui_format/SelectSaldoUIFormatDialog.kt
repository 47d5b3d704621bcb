/*
 * Shows a dialog that lists four formatter names and sends the chosen one back to the screen that
 * opened it. The view is inflated into a four-text binding and handed to the base class through
 * attachViews, and later setup reads it through withBinding. Each text view gets a click handler,
 * and the dialog observes the view model's event stream. When a FormatSelected event arrives, the
 * dialog wraps its formatter in a SelectSaldoUIFormatResult, publishes it as a fragment result
 * under that result's request key, and pops itself off the navigation back stack.
 */
package com.mivotor.invoices.ui2.select_saldo_ui_format

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FourTextBinding
import app.ext.observe
import app.format.UiFormatter
import app.ext.setOnSafeClick
import lambdas.AccountingEntityLambda
import lambdas.EstimateDiscountLambda
import lambdas.FragmentClickLambda
import lambdas.MixedActionLambda

private typealias Binding = FourTextBinding

@AndroidEntryPoint
internal class SelectSaldoUIFormatDialog :
  Hilt_SelectSaldoUIFormatDialog<Binding>() {

  /**
   * Scoped to this dialog, so the event stream lives only as long as the dialog.
   */
  val viewModel by viewModels<SelectSaldoUIFormatViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachViews receives the binding before its root is returned, so withBinding in
    // onViewCreated can reach the same views.
    return FourTextBinding.inflate(inflater)
      .also(attachViews)
      .root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    withBinding {
      // The labels are the formatters' names, in the order Canada, EU, UK, US.
      firstTextView.text = UiFormatter.CANADA_FORMAT.name
      secondTextView.text = UiFormatter.EU_FORMAT.name
      thirdTextView.text = UiFormatter.UK_FORMAT.name
      fourthTextView.text = UiFormatter.US_FORMAT.name
      // Each handler builds a lambda object from this dialog and 0, then calls it with the clicked
      // view.
      firstTextView.setOnSafeClick { EstimateDiscountLambda(this@SelectSaldoUIFormatDialog, 0)(it) }
      secondTextView.setOnSafeClick { FragmentClickLambda(this@SelectSaldoUIFormatDialog, 0)(it) }
      thirdTextView.setOnSafeClick { AccountingEntityLambda(this@SelectSaldoUIFormatDialog, 0)(it) }
      fourthTextView.setOnSafeClick { MixedActionLambda(this@SelectSaldoUIFormatDialog, 0)(it) }
    }

    // The view model creates the stream lazily, so this subscription is its first use.
    observe(viewModel.events, ::handleEvent)
  }

  private fun handleEvent(event: Event) {
    when (event) {
      is Event.FormatSelected -> {
        val data = SelectSaldoUIFormatResult(
          SelectSaldoUIFormatResult.Action.SetUiFormat(event.uiFormat),
        )
        // The result is set before popping, so it is already stored under the request key when the
        // opening screen comes back.
        setFragmentResult(data.requestKey, data.toBundle())
        findNavController().popBackStack()
      }
    }
  }
}
