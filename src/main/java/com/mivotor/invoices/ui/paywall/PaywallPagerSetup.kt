/*
 * Prepares the paywall's page carousel: it keeps one neighbouring page alive, sets the fragment's
 * adapter and registers the fragment's page-change listener.
 */
package com.mivotor.invoices.ui.paywall

import adapters.PaywallPagerAdapter
import app.databinding.PaywallBinding

class PaywallPagerSetup(
    private val fragment: PaywallFragment
) : (PaywallBinding) -> Unit {
    override fun invoke(binding: PaywallBinding) {
        binding.pager.apply {
            offscreenPageLimit = 1
            adapter = PaywallPagerAdapter(fragment)
            registerOnPageChangeCallback(fragment.pageChangeListener)
        }
    }
}
