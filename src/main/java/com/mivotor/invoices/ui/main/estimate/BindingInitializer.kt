/*
 * Sets up the estimate screen's binding. It installs a pager that the user cannot swipe and
 * registers the fragment's page callback on it. It links tabs through EstimateTabConfiguration and
 * gives the close and edit buttons click actions built from the fragment.
 */
package com.mivotor.invoices.ui.main.estimate

import com.mivotor.invoices.ui.main.estimate.EstimateTabConfiguration as z_2
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.FragmentEstimateBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.main.estimate.EstimateEditClickAction as EditLegalEntityLambda
import pager.InvoicePagerAdapter
import paging.CloseClickAction

class BindingInitializer(
    private val fragment: EstimateFragment
) : (FragmentEstimateBinding) -> Unit {

    override fun invoke(ui: FragmentEstimateBinding) {
        ui.viewPager.adapter = InvoicePagerAdapter(fragment.childFragmentManager, fragment.lifecycle)
        // With swiping off, pages change only through code, such as tab taps relayed by the
        // mediator.
        ui.viewPager.isUserInputEnabled = false

        ui.viewPager.registerOnPageChangeCallback(fragment.pageChangeCallback)

        // attach() must come after the adapter is set, because TabLayoutMediator throws when the
        // ViewPager2 has no adapter.
        TabLayoutMediator(ui.tabLayout, ui.viewPager, z_2()).attach()

        ui.btnClose.setOnSafeClick(CloseClickAction(fragment, 2))

        ui.btnEdit.setOnSafeClick(EditLegalEntityLambda(fragment, 2))
    }
}
