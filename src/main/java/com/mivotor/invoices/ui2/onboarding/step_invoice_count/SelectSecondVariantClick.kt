/*
 * Click handler for the second option. It ignores the clicked view and selects `RangeFourToTen`,
 * which stores the choice and posts fresh option and next-enabled states.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_count

import android.view.View
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.InvoiceCountOption as Variant

class SelectSecondVariantClick(private val fragment: OnboardingStepInvoiceCountFragment) : (View) -> Unit {
  override fun invoke(view: View) {
      fragment.viewModel.selectVariant(Variant.RangeFourToTen)
    }
  }
