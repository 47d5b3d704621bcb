package com.mivotor.invoices.ui.main.more.more_apps

import databinding.MoreAppItemBinding

class TitleBinding(val item: MoreAppsItem) : (MoreAppItemBinding) -> Unit {
    override fun invoke(b: MoreAppItemBinding) {
        // Throws ClassCastException unless the item given here is a TitleItem.
        b.title.text = (item as MoreAppsItem.TitleItem).title
    }
}
