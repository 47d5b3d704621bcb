package com.mivotor.invoices.ui.main.invoices

import android.content.res.ColorStateList
import android.view.View
import app.databinding.InvoicesLayoutBinding
import app.ext.resolveThemeResourceId
import ui.util.ViewUtils
import tint.ImageTintHelper

internal class InvoicesUiRenderer(
    private val state: InvoicesUiState?,
    private val fragment: InvoicesFragment
) :
    (InvoicesLayoutBinding) -> Unit {
    /**
     * A null state matches no branch and leaves the binding untouched.
     */
    override fun invoke(binding: InvoicesLayoutBinding) {
        when (state) {
            is InvoicesUiState.SetLoading -> binding.loadingToggle.isChecked = state.loading
            is InvoicesUiState.SetVisible -> binding.visibleToggle.isChecked = state.visible
            is InvoicesUiState.ShowMessage -> binding.messageText.text = state.text
            is InvoicesUiState.ShowToast -> binding.toastText.text = state.text ?: fragment.getString(2132017897)
            is InvoicesUiState.SetDateRange -> {
                // The index fields here are resource ids passed to setText and setImageResource.
                ViewUtils.setVisible(binding.emptyView, state.isVisible)
                binding.emptyText.setText(state.startIndex)
                binding.emptyImage.setImageResource(state.endIndex)
            }

            is InvoicesUiState.SetFilter -> {
                ViewUtils.setVisible(binding.timeTrackerContainer, state.enabled)
                // filterIndex is a theme attribute resolved to a color against the fragment's
                // context.
                binding.timeTrackerContainer.setBackgroundColor(resolveThemeResourceId(state.filterIndex, fragment.requireNonNullContext()))
            }

            is InvoicesUiState.ShowLabel -> {
                binding.trackerLabelText.text = state.text
                binding.trackerLabelText.setTextColor(resolveThemeResourceId(state.colorIndex, fragment.requireNonNullContext()))
            }

            is InvoicesUiState.ShowAmount -> {
                binding.trackerAmountText.text = state.text
                binding.trackerAmountText.setTextColor(resolveThemeResourceId(state.amount, fragment.requireNonNullContext()))
            }

            is InvoicesUiState.SetEnabled -> ViewUtils.setVisible(binding.saveTrackerButton, state.enabled)
            is InvoicesUiState.ShowPage -> {
                binding.trackerIcon.setImageResource(state.page)
                ImageTintHelper.setTintList(
                    binding.trackerIcon,
                    ColorStateList.valueOf(resolveThemeResourceId(state.count, fragment.requireNonNullContext()))
                )
            }

            is InvoicesUiState.UpdateBalance -> {
                binding.totalText.text = state.text
                // The total block is shown only when the balance is negative.
                binding.vTotalBlock.visibility = if (state.negative) View.VISIBLE else View.GONE
            }
        }
    }
}
