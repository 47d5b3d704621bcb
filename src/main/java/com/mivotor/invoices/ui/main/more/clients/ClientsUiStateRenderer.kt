/*
 * Applies one ClientsState to the list binding, with each subtype driving a different view: Loaded
 * fills the empty view, Progress tints the status bar, Loading slides the create button, and
 * Failed sets bottom padding.
 */
package com.mivotor.invoices.ui.main.more.clients

import app.databinding.ClientsListBinding
import app.ext.dpToPx
import app.ext.isAtTop
import app.ext.resolveThemeResourceId
import ui.util.setVisible

class ClientsUiStateRenderer(
    private val state: ClientsState,
    private val fragment: ClientsListFragment,
) : (ClientsListBinding) -> Unit {

    override fun invoke(binding: ClientsListBinding) {
        when {
            state is ClientsState.Loaded -> with(binding) {
                emptyView.setVisible(state.hasMore)
                tvEmpty.setText(state.page)
                ivEmpty.setImageResource(state.total)
            }
            state is ClientsState.Progress -> with(binding) {
                // The status bar color changes only while the list is at its top; otherwise this
                // state has no effect.
                if (recyclerView.isAtTop()) {
                    fragment.setStatusBarColor(
                        state.percent.resolveThemeResourceId(fragment.requireContext())
                    )
                }
            }
            state is ClientsState.Loading -> {
                // Active moves the button back to zero offset; inactive pushes it down 200 dp.
                // Both animations run over 300 ms.
                if (state.active) binding.btnCreateClient.animate()
                    .setDuration(300L)
                    .translationY(0F)
                else
                    binding.btnCreateClient.animate()
                        .setDuration(300L)
                        .translationY(200.dpToPx().toFloat())
            }
            state is ClientsState.Failed -> {
                binding.recyclerView.setPadding(0,0,0, state.code)
            }
        }
    }
}
