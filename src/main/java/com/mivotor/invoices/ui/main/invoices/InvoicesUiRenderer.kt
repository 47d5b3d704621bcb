/*
 * Draws one list UI state onto the invoice list layout binding. The state is given at
 * construction, and `invoke` picks the case and sets the matching views. Colors come from
 * `resolveThemeResourceId` with the fragment's context, so the fragment must have a context
 * whenever those cases render. A null state changes nothing.
 */
package com.mivotor.invoices.ui.main.invoices

import android.content.res.ColorStateList
import android.view.View
import app.databinding.InvoicesLayoutBinding
import app.ext.resolveThemeResourceId
import ui.util.ViewUtils
import androidx.core.widget.ImageViewCompat as ImageTintHelper
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent2 as InvoicesUiState

internal class InvoicesUiRenderer(
    private val state: InvoicesUiState?,
    private val fragment: InvoicesFragment
) :
    (InvoicesLayoutBinding) -> Unit {
    override fun invoke(binding: InvoicesLayoutBinding) {
        when (state) {
            is InvoicesUiState.SetLoading -> binding.loadingToggle.isChecked = state.isVisible
            is InvoicesUiState.SetVisible -> binding.visibleToggle.isChecked = state.isVisible
            is InvoicesUiState.ShowMessage -> binding.messageText.text = state.message
            is InvoicesUiState.ShowToast -> binding.toastText.text = state.text ?: fragment.getString(2132017897)
            is InvoicesUiState.SetDateRange -> {
                // The empty view's visibility, text resource (`savedPage`) and image resource
                // (`dateFilter`) all come from this one state.
                ViewUtils.setVisible(binding.emptyView, state.defaultVisibility)
                binding.emptyText.setText(state.savedPage)
                binding.emptyImage.setImageResource(state.dateFilter)
            }

            is InvoicesUiState.SetFilter -> {
                ViewUtils.setVisible(binding.timeTrackerContainer, state.isVisible)
                // `currentSelection` is resolved against the theme, and the result is used as the
                // background color.
                binding.timeTrackerContainer.setBackgroundColor(resolveThemeResourceId(state.currentSelection, fragment.requireNonNullContext()))
            }

            is InvoicesUiState.ShowLabel -> {
                binding.trackerLabelText.text = state.text
                // `savedIndex` is resolved to the label's text color in the same way.
                binding.trackerLabelText.setTextColor(resolveThemeResourceId(state.savedIndex, fragment.requireNonNullContext()))
            }

            is InvoicesUiState.ShowAmount -> {
                binding.trackerAmountText.text = state.text
                // `totalCount` gives the amount text's color.
                binding.trackerAmountText.setTextColor(resolveThemeResourceId(state.totalCount, fragment.requireNonNullContext()))
            }

            is InvoicesUiState.SetEnabled -> ViewUtils.setVisible(binding.saveTrackerButton, state.isVisible)
            is InvoicesUiState.ShowPage -> {
                // `title` is used as the icon's image resource, and `subtitle` is resolved to a
                // color applied as its tint.
                binding.trackerIcon.setImageResource(state.title)
                ImageTintHelper.setImageTintList(
                    binding.trackerIcon,
                    ColorStateList.valueOf(resolveThemeResourceId(state.subtitle, fragment.requireNonNullContext()))
                )
            }

            is InvoicesUiState.UpdateBalance -> {
                binding.totalText.text = state.text
                // The total block shows only when `isError` is true. Otherwise it is `GONE`, so it
                // takes no layout space.
                binding.vTotalBlock.visibility = if (state.isError) View.VISIBLE else View.GONE
            }

            // A null state draws nothing.
            null -> {}
        }
    }
}
