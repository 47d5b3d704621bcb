package com.mivotor.invoices.ui.main.invoice.edit

import android.view.View
import app.swipe.DocumentItemsAdapter
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditUiState.*
import app.databinding.DetailFormBinding
import tutorial.AddBusinessHintEventParams
import tutorial.AddClientHintEventParams
import tutorial.AddItemHintEventParams
import tutorial.ContinueHintEventParams
import tutorial.PaymentInstructionsHintEventParams
import tutorial.PreviewHintEventParams
import tutorial.ScrollToAddItemHintRunnable
import tutorial.ScrollToContinueHintRunnable
import tutorial.ScrollToPaymentInstructionsHintRunnable
import app.di.AppUtils

/**
 * Renders one UI state onto the form; each state touches only its own views and leaves the rest as
 * they are.
 */
class EditInvoiceStateRenderer(private val state: InvoiceEditUiState, private val fragment: EditInvoiceFragment) : Function1<DetailFormBinding, Unit> {
    override fun invoke(binding: DetailFormBinding) {
        when (state) {
            is EmptyState -> {
                binding.loadingView.setVisibility(android.view.View.GONE)
                binding.firstTextView.setText(null)
                binding.secondTextView.setText(null)
            }
            is TextState -> {
                binding.subtitleView.setText(state.text)
            }
            is DialogState -> {
                val str = "" + state.number + " - " + state.date
                binding.twoLineRow.setText(state.title)
                binding.twoLineRow.setSecondaryText(str)
                binding.twoLineRow.setEndText(state.total)
            }
            is SavingState -> {
                val name = state.name
                // A null or zero-length name is treated as no client, which swaps the client row
                // for the add-client button.
                val isNameEmpty = name == null || name.length == 0
                binding.btnClient.setVisibility(if (!isNameEmpty) android.view.View.VISIBLE else android.view.View.GONE)
                binding.btnAddClient.setVisibility(if (isNameEmpty) android.view.View.VISIBLE else android.view.View.GONE)
                binding.btnClient.setText(state.name)
                binding.btnClient.setSecondaryText(state.email)
                // The client icon is always tinted with the state's colour, and no fallback
                // drawable is given.
                binding.btnClient.setImage(AppUtils.loadTintedDrawable(fragment.requireContext(), 2131231204, state.colorName), null)
            }
            is TitleState -> {
                binding.editRow.setText(state.title)
            }
            is ItemsState -> {
                // Assumes the list adapter was installed as a DocumentItemsAdapter; any other
                // adapter makes this cast throw.
                val adapter = binding.recyclerView.adapter as DocumentItemsAdapter
                adapter.update(state.items, state.selectedIndex, state.highlight)
                // The icon on this row shows only while the item list is empty.
                binding.thirdActionRow.setIconVisible(state.items.isEmpty())
            }
            is ShippingState -> {
                binding.firstTotalsRow.setValue(state.value)
            }
            is AmountState -> {
                binding.firstValueRow.setValue(state.value)
            }
            is NoteState -> {
                binding.firstValueRow.setText(state.note)
            }
            is TotalState -> {
                binding.thirdValueRow.setValue(state.value)
            }
            is DateState -> {
                binding.thirdValueRow.setText(state.date)
            }
            is DiscountState -> {
                binding.secondValueRow.setValue(state.value)
            }
            is SubtotalState -> {
                binding.secondTotalsRow.setValue(state.value)
            }
            is HiddenState -> {
                // Nothing to render for this state
            }
            is NumberState -> {
                binding.secondTwoLineRow.setText(state.text)
            }
            is ColorState -> {
                // A plural string is only built for a positive count; zero or less clears the
                // text.
                if (state.count > 0) {
                    val resources = fragment.getResources()
                    val count = state.count
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument.
                    binding.oneLineRow.setText(resources.getQuantityString(2131886103, count, count))
                } else {
                    binding.oneLineRow.setText("")
                }
            }
            is PhotoState -> {
                binding.btnAddCompany.setVisibility(if (!state.hasPhoto) android.view.View.VISIBLE else android.view.View.GONE)
                binding.btnCompany.setVisibility(if (state.hasPhoto) android.view.View.VISIBLE else android.view.View.GONE)
                binding.btnCompany.setText(state.title)
                binding.btnCompany.setSecondaryText(state.subtitle)
                // The tinted drawable is the fallback when the state has no image, and it is also
                // passed as the second image argument.
                val loadTintedDrawable = AppUtils.loadTintedDrawable(fragment.requireContext(), 2131231200, state.colorName)
                binding.btnCompany.setImage(state.image ?: loadTintedDrawable, loadTintedDrawable)
            }
            is PaidState -> {
                binding.btnDelete.setVisibility(if (state.visible) android.view.View.VISIBLE else android.view.View.GONE)
            }
            is ProgressState -> {
                binding.btnContinue.setVisibility(if (state.visible) android.view.View.VISIBLE else android.view.View.GONE)
            }
            is TaxListState -> {
                // Each tutorial step shows its own hint over the scroll view and logs a matching
                // analytics event. Steps 5 and 7 post no scroll runnable, and step 7 hides the
                // hint shown in step 6. Any other step value shows no hint, but the footer is
                // still reset below.
                when (state.step) {
                    1 -> {
                        binding.firstHintView.showOn(binding.nestedScrollView)
                        // Posting defers the scroll until the hint has been laid out.
                        binding.firstHintView.post(com.google.android.exoplayer2.source.rtsp.h_2(binding, 1))
                        fragment.analytics().logEvent("tutorial_addBusiness_shown", AddBusinessHintEventParams.INSTANCE)
                    }
                    2 -> {
                        binding.secondHintView.showOn(binding.nestedScrollView)
                        binding.secondHintView.post(com.google.android.exoplayer2.source.smoothstreaming.a_2(binding, 1))
                        fragment.analytics().logEvent("tutorial_addClient_shown", AddClientHintEventParams.INSTANCE)
                    }
                    3 -> {
                        binding.fifthHintView.showOn(binding.nestedScrollView)
                        binding.fifthHintView.post(ScrollToAddItemHintRunnable(binding))
                        fragment.analytics().logEvent("tutorial_addItem_shown", AddItemHintEventParams.INSTANCE)
                    }
                    4 -> {
                        binding.fourthHintView.showOn(binding.nestedScrollView)
                        binding.fourthHintView.post(ScrollToPaymentInstructionsHintRunnable(binding))
                        fragment.analytics().logEvent("tutorial_addPaymentInstructions_shown", PaymentInstructionsHintEventParams.INSTANCE)
                    }
                    5 -> {
                        binding.sixthHintView.showOn(binding.nestedScrollView)
                        fragment.analytics().logEvent("tutorial_preview_shown", PreviewHintEventParams.INSTANCE)
                    }
                    6 -> {
                        binding.thirdHintView.showOn(binding.nestedScrollView)
                        binding.thirdHintView.post(ScrollToContinueHintRunnable(binding))
                        fragment.analytics().logEvent("tutorial_continue_shown", ContinueHintEventParams.INSTANCE)
                    }
                    7 -> {
                        binding.thirdHintView.hideOn(binding.nestedScrollView)
                    }
                }
                // Every footer child is enabled first, so only the ids in this state stay
                // disabled; this keeps ids from an earlier state from staying disabled.
                val footerLayout = binding.footerLayout
                val childCount = footerLayout.getChildCount()
                if (0 <= childCount) {
                    var index = 0
                    do {
                        val childAt = footerLayout.getChildAt(index)
                        // The safe call skips indexes that yield no child.
                        childAt?.setEnabled(true)
                    } while (index++ != childCount)
                }
                val it = state.disabledViewIds.iterator()
                while (it.hasNext()) {
                    // Ids not found in the footer are ignored.
                    footerLayout.findViewById<View>(it.next())?.setEnabled(false)
                }
            }
        }
    }
}
