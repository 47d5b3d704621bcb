/*
 * Wires the invoice screen's pager with a two-page adapter tied to the fragment's child fragment
 * manager and lifecycle, and links the tabs through TabLayoutMediator. The close and edit buttons
 * forward to the fragment's view model, and page changes are reported to the fragment's
 * pageChangeListener.
 */
package com.mivotor.invoices.ui.main.invoice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mivotor.invoices.R
import databinding.InvoiceBinding
import app.ext.setOnSafeClick

class InvoicePagerBinder(private val fragment: InvoiceFragment) : (InvoiceBinding) -> Unit {

    override fun invoke(binding: InvoiceBinding) {
        binding.pager.adapter = InvoicePagerAdapter(fragment.childFragmentManager, fragment.lifecycle)
        // Swiping is turned off, so pages change only through the tabs or from code.
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(fragment.pageChangeListener)

        // Every tab gets the same selector icon; the position is ignored.
        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, _: Int ->
            tab.setIcon(R.drawable.selector_tabs_invoice)
        }

        TabLayoutMediator(binding.tabLayout, binding.pager, tabConfigurationStrategy).attach()

        binding.btnClose.setOnSafeClick { fragment.viewModel.finish() }
        binding.btnEdit.setOnSafeClick { fragment.viewModel.editInvoice() }
    }
}

/** The invoice screen's two tabs: page 0 the details, page 1 the history. */
class InvoicePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Must match createFragment, where any position other than 0 yields the history page.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) InvoiceDetailsFragment() else InvoiceHistoryFragment()
}
