package com.mivotor.invoices.ui.main.more.more_apps

import databinding.MoreAppItemBinding

class DescriptionBinding(val item: MoreAppsItem) : (MoreAppItemBinding) -> Unit {
    override fun invoke(b: MoreAppItemBinding) {
        // Throws ClassCastException unless the item given here is a DescriptionItem.
        b.description.text = (item as MoreAppsItem.DescriptionItem).description
    }
}
