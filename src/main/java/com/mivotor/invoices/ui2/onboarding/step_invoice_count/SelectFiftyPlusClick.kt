/*
 * Click listener that tells the fragment's view model that the fifty-plus option was picked,
 * whatever view was clicked.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_count

import android.view.View

class SelectFiftyPlusClick(
    private val fragment: OnboardingStepInvoiceCountFragment,
) : (View) -> Unit {

    // - == == == == == == == == == == == == == == == == = Overrides - == == == == == == == == == == -

    override fun invoke(view: View) {
        fragment.viewModel.selectVariant(InvoiceCountOption.RangeFiftyPlus)
    }
}
