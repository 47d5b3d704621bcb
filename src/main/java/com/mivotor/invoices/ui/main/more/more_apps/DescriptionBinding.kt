/*
 * Writes a DescriptionItem's text into the description view.
 */
package com.mivotor.invoices.ui.main.more.more_apps

import app.databinding.SaldoAppBinding

class DescriptionBinding(val item: MoreAppsItem) : (SaldoAppBinding) -> Unit {
    override fun invoke(b: SaldoAppBinding) {
        // Any other MoreAppsItem subtype throws ClassCastException.
        b.description.text = (item as MoreAppsItem.DescriptionItem).description
    }
}
