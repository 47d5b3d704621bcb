/*
 * Hides the chips bar by setting it to GONE, and gives the list 8dp of padding at the top and the
 * bottom.
 */
package com.mivotor.invoices.ui.main.estimates

import app.databinding.EstimatesBinding
import app.ext.dpToPx

object HideChipsBarUi : Function1<EstimatesBinding, Unit> {

    override fun invoke(ui: EstimatesBinding) {
        ui.chipsbar.setVisibility(8)
        val dp8 = dpToPx(8)
        val dp = dpToPx(8)
        ui.list.setPadding(0, dp8, 0, dp)
    }
}
