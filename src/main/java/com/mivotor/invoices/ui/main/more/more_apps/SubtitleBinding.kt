package com.mivotor.invoices.ui.main.more.more_apps

import databinding.MoreAppItemBinding

class SubtitleBinding(val item: MoreAppsItem) : (MoreAppItemBinding) -> Unit {
    override fun invoke(b: MoreAppItemBinding) {
        // Throws ClassCastException unless the item given here is a SubtitleItem.
        b.subtitle.text = (item as MoreAppsItem.SubtitleItem).subtitle
    }
}
