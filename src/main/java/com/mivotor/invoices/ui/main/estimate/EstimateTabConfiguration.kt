package com.mivotor.invoices.ui.main.estimate

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mivotor.invoices.R

/** The estimate screen's tabs: each gets the same selector icon, as on the invoice screen. */
class EstimateTabConfiguration : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setIcon(R.drawable.selector_tabs_invoice)
    }
}
