package com.mivotor.invoices.ui.main.more.more_apps

import databinding.MoreAppItemBinding

class IconBinding(val item: MoreAppsItem) : (MoreAppItemBinding) -> Unit {
    override fun invoke(b: MoreAppItemBinding) {
        // Throws ClassCastException unless the item given here is an IconItem.
        b.icon.setImageResource((item as MoreAppsItem.IconItem).iconRes)
    }
}
