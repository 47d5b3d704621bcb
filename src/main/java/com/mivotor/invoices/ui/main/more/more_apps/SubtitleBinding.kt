/*
 * Writes a SubtitleItem's text into the subtitle view; other item types throw ClassCastException.
 */
package com.mivotor.invoices.ui.main.more.more_apps

import app.databinding.SaldoAppBinding

class SubtitleBinding(val item: MoreAppsItem) : (SaldoAppBinding) -> Unit {
    override fun invoke(b: SaldoAppBinding) {
        b.subtitle.text = (item as MoreAppsItem.SubtitleItem).subtitle
    }
}
