/*
 * Applies one CompanyListEvent2 state to the search screen's bound views: an empty-state title and
 * image, a status bar colour, or a slide animation of the add-business button. Each instance holds
 * a single state and applies it when invoked with the binding.
 */
package com.mivotor.invoices.ui.main.more.companies

import app.databinding.SearchViewHolder
import app.ext.dpToPx
import app.ext.isAtTop
import app.ext.resolveThemeResourceId
import com.mivotor.invoices.ui.base.BaseFragment

class CompanyListViewBinder(
    private val state: CompanyListEvent2,
    private val fragment: CompanyListFragment
) :
    (SearchViewHolder) -> Unit {

    override fun invoke(binding: SearchViewHolder): Unit = with(binding) {
        when (state) {
            is CompanyListEvent2.PositionChanged -> {
                emptyStateTitle.setText(state.titleRes)
                emptyStateImage.setImageResource(state.iconRes)
            }
            is CompanyListEvent2.CompanySelected -> {
                // The status bar colour changes only while the company list is scrolled to its
                // top, and the colour attribute is first resolved against the fragment's theme.
                if (rvCompanies.isAtTop()) {
                    fragment.setStatusBarColor(
                        fragment.requireNonNullContext().resolveThemeResourceId(state.colorAttr)
                    )
                }
            }
            is CompanyListEvent2.SetLoading -> {
                // True animates the button back to its laid-out position; false pushes it 200 dp
                // down, converted to pixels. Both run over 300 ms.
                when (state.isLoading) {
                    true -> binding.btnAddBusiness.animate().setDuration(300).translationY(0F)
                    false -> binding.btnAddBusiness.animate().setDuration(300).translationY(
                        200.dpToPx.toFloat()
                    )
                }
            }
        }
    }
}
