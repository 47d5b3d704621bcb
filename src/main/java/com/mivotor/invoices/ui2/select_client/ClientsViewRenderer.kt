/*
 * Applies one SelectClientState to the search screen's views, with a branch for each state
 * subtype. Each call changes only the views its branch touches, so every other view keeps whatever
 * an earlier call left.
 */
package com.mivotor.invoices.ui2.select_client

import android.view.View
import com.mivotor.invoices.ui.base.BaseFragment
import app.databinding.SearchBinding
import app.ext.dpToPx
import app.ext.isAtTop
import app.ext.resolveThemeResourceId
import ui.util.ViewUtils

class ClientsViewRenderer(
    private val state: SelectClientState,
    private val fragment: SelectClientFragment
) : (SearchBinding) -> Unit {

    override fun invoke(binding: SearchBinding) {
        when (state) {
            is SelectClientState.Page -> {
                ViewUtils.setVisible(binding.emptyView, state.hasMore)
                binding.tvEmptyView.setText(state.pageNumber)
                binding.ivEmptyView.visibility = when (state.isRefresh) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
            is SelectClientState.Empty -> {
                // The status bar colour changes only while the list is scrolled to the top;
                // otherwise the branch returns and leaves the colour as it was.
                val isTop = binding.rvClients.isAtTop()
                if (!isTop) return

                val statusBarColor =
                    state.count.resolveThemeResourceId(
                        fragment.requireContext()
                    )
                BaseFragment.setStatusBarColor(fragment, statusBarColor)
            }
            is SelectClientState.Loading -> {
                // Both paths animate over 300 ms. Loading brings the root back to its resting
                // position; otherwise the root slides down by 200 dp converted to pixels.
                if (state.isLoading)
                    binding.root.animate().setDuration(300)
                        .translationY(0F)
                else
                    binding.root.animate().setDuration(300)
                        .translationY(200.dpToPx().toFloat())
            }
            is SelectClientState.Error -> {
                binding.rvClients.setPadding(0, 0, 0, state.errorCode)
            }
        }
    }
}
