package com.mivotor.invoices.ui.main.invoices

import app.databinding.InvoicesLayoutBinding
import app.ext.dpToPx
import ui.util.ViewUtils

object ShowFilterBarAction : (InvoicesLayoutBinding) -> Unit {
    override fun invoke(binding: InvoicesLayoutBinding) {
        // filterBar is nullable in the binding, so a layout without it is skipped safely.
        binding.filterBar?.let { ViewUtils.setVisible(it, true) }
        // Extra bottom padding keeps the last rows clear of the filter bar
        binding.invoiceList.setPadding(0, dpToPx(8), 0, dpToPx(68))
    }
}
