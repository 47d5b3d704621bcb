/*
 * Shows an IconItem's resource in the icon view; other item types throw ClassCastException.
 */
package com.mivotor.invoices.ui.main.more.more_apps

import app.databinding.SaldoAppBinding

class IconBinding(val item: MoreAppsItem) : (SaldoAppBinding) -> Unit {
    override fun invoke(b: SaldoAppBinding) {
        b.icon.setImageResource((item as MoreAppsItem.IconItem).iconRes)
    }
}
