/*
 * Hides the invoice filter bar and gives the list even padding.
 */
package com.mivotor.invoices.ui.main.invoices

import app.databinding.InvoicesLayoutBinding
import app.ext.dpToPx
import ui.util.ViewUtils

object HideFilterBarAction : (InvoicesLayoutBinding) -> Unit {
    override fun invoke(binding: InvoicesLayoutBinding) {
        // `filterBar` is nullable in the binding, so a layout without it is skipped.
        binding.filterBar?.let { ViewUtils.setVisible(it, false) }
        // Sets 8dp top and bottom, replacing the 68dp bottom that the show action adds for the
        // bar.
        binding.invoiceList.setPadding(0, dpToPx(8), 0, dpToPx(8))
    }
}
