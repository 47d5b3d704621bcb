/*
 * Applies one ItemsListEvent to the items list binding. A page-loaded event sets the empty view's
 * visibility, title text and icon. A count change sets the status bar color, but only while the
 * list is at the top. A loading change slides the create button in or out over 300 ms. Other
 * events do nothing.
 */
package com.mivotor.invoices.ui.main.more.items

import app.databinding.ItemsListBinding
import app.ext.dpToPx
import app.ext.isAtTop
import app.ext.resolveThemeResourceId
import ui.util.ViewUtils

internal class ItemsUiStateRenderer(
    private val state: ItemsListEvent,
    private val fragment: ItemsListFragment
) : (ItemsListBinding) -> Unit {

    override fun invoke(binding: ItemsListBinding) {

        when (state) {
            is ItemsListEvent.ItemsPageLoaded -> {
                ViewUtils.setVisible(binding.emptyView, state.hasMore)
                binding.emptyTitle.setText(state.page)
                binding.emptyIcon.setImageResource(state.count)
            }

            is ItemsListEvent.ItemsCountChanged -> {
                val recyclerView = binding.recycler
                // When the list is not at the top, the status bar keeps its current color.
                if (recyclerView.isAtTop()) {
                    val statusBarColor: Int =
                        resolveThemeResourceId(state.count, fragment.requireContext())
                    fragment.setStatusBarColor(statusBarColor)
                }
            }

            is ItemsListEvent.SetLoading -> {
                // True moves the button back to its resting position, translationY 0.
                if (state.loading) { //show
                    binding.btnCreateItem.animate().setDuration(300).translationY(0f)
                } else {
                    // False slides the button down by 200 dp, converted to pixels by dpToPx.
                    binding.btnCreateItem.animate().setDuration(300)
                        .translationY(200.dpToPx().toFloat())
                }
            }

            else -> {}
        }
    }
}
