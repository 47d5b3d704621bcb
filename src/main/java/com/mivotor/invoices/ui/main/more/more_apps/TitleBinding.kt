/*
 * Writes a TitleItem's title into the title view; other item types throw ClassCastException.
 */
package com.mivotor.invoices.ui.main.more.more_apps

import app.databinding.SaldoAppBinding

class TitleBinding(val item: MoreAppsItem) : (SaldoAppBinding) -> Unit {
    override fun invoke(b: SaldoAppBinding) {
        b.title.text = (item as MoreAppsItem.TitleItem).title
    }
}
