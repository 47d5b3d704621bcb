/*
 * Shows the chips bar and gives the list 8dp top padding and 68dp bottom padding, against 8dp at
 * the bottom when the bar is hidden.
 */
package com.mivotor.invoices.ui.main.estimates

import app.databinding.EstimatesBinding
import app.ext.dpToPx

object ShowChipsBarUi : Function1<EstimatesBinding, Unit> {

    override fun invoke(ui: EstimatesBinding) {
        ui.chipsbar.setVisibility(0)
        val dp8 = dpToPx(8)
        val dp = dpToPx(68)
        ui.list.setPadding(0, dp8, 0, dp)
    }
}
