/*
 * Applies one InvoiceEditUiState to the edit form's view binding. Each kind of state touches only
 * its own rows, buttons or hints and leaves the rest of the form as it was. The fragment supplies
 * the context for tinted drawables, the resources for plural text and the analytics used when
 * tutorial hints appear. TaxListState does the most work: it shows or hides one tutorial hint,
 * then recomputes which footer buttons are enabled.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import android.view.View
import app.swipe.DocumentItemsAdapter
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditUiState.*
import app.databinding.DetailFormBinding
import app.invoices.editcallbacks.SendPlaceEventForBusinessTutorial as AddBusinessHintEventParams
import app.invoices.editcallbacks.SendPlaceEvent as AddClientHintEventParams
import app.invoices.editcallbacks.SendPlaceEventForItemTutorial as AddItemHintEventParams
import app.invoices.editcallbacks.SendPlaceEventForContinueTutorial as ContinueHintEventParams
import app.invoices.editcallbacks.SendPlaceEventForPaymentTutorial as PaymentInstructionsHintEventParams
import app.invoices.editcallbacks.SendPlaceEventForInvoiceTutorial as PreviewHintEventParams
import app.invoices.editcallbacks.ScrollToFifthHintRunnable as ScrollToAddItemHintRunnable
import app.invoices.editcallbacks.ScrollToThirdHintRunnable as ScrollToContinueHintRunnable
import app.invoices.editcallbacks.ScrollToFourthHintRunnable as ScrollToPaymentInstructionsHintRunnable
import app.di.AppUtils

/**
 * Each instance renders only the state it was built with; invoking it again with the same binding
 * repeats the same updates.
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
                val str = state.text
                binding.twoLineRow.setText(state.title)
                binding.twoLineRow.setSecondaryText(str)
                binding.twoLineRow.setEndText(state.buttonText)
            }
            is SavingState -> {
                val name = state.title
                // Null and zero-length titles count alike. A title of "" shows btnAddClient and
                // hides btnClient, while any non-empty title does the reverse.
                val isNameEmpty = name == null || name.length == 0
                binding.btnClient.setVisibility(if (!isNameEmpty) android.view.View.VISIBLE else android.view.View.GONE)
                binding.btnAddClient.setVisibility(if (isNameEmpty) android.view.View.VISIBLE else android.view.View.GONE)
                // The client button's text, subtitle and image are set even while it is hidden, so
                // it already holds the current values if it becomes visible.
                binding.btnClient.setText(state.title)
                binding.btnClient.setSecondaryText(state.subtitle)
                binding.btnClient.setImage(AppUtils.loadTintedDrawable(fragment.requireContext(), 2131231204, state.hint), null)
            }
            is TitleState -> {
                binding.editRow.setText(state.title.orEmpty())
            }
            is ItemsState -> {
                // The cast requires the recycler view to already have a DocumentItemsAdapter
                // attached; otherwise it throws.
                val adapter = binding.recyclerView.adapter as DocumentItemsAdapter
                adapter.submitItems(state.items, state.currency, state.expanded)
                // The icon on the third action row is shown only while the item list is empty.
                binding.thirdActionRow.setIconVisible(state.items.isEmpty())
            }
            is ShippingState -> {
                binding.firstTotalsRow.setValue(state.formattedValue)
            }
            is AmountState -> {
                binding.firstValueRow.setValue(state.formattedValue)
            }
            is NoteState -> {
                // AmountState writes the value of this same row; this state writes only its text.
                binding.firstValueRow.setText(state.text.orEmpty())
            }
            is TotalState -> {
                binding.thirdValueRow.setValue(state.formattedValue)
            }
            is DateState -> {
                // thirdValueRow is shared the same way with TotalState, which sets its value.
                binding.thirdValueRow.setText(state.date.orEmpty())
            }
            is DiscountState -> {
                binding.secondValueRow.setValue(state.formattedValue)
            }
            is SubtotalState -> {
                binding.secondTotalsRow.setValue(state.formattedValue)
            }
            is HiddenState -> {
                // Nothing to render for this state
            }
            is NumberState -> {
                binding.secondTwoLineRow.setText(state.number)
            }
            is ColorState -> {
                // Plural text is built only for a positive count, and the count both chooses the
                // plural form and fills the placeholder. For example, 3 gives the form for 3 with
                // 3 in it, while 0 or less blanks the row.
                if (state.count > 0) {
                    val resources = fragment.getResources()
                    val count = state.count
                    binding.oneLineRow.text = resources.getQuantityString(2131886103, count, count)
                } else {
                    binding.oneLineRow.text = ""
                }
            }
            is PhotoState -> {
                // The two company buttons exclude each other: visible false shows only
                // btnAddCompany, and true shows only btnCompany. btnCompany's text, hint and image
                // are filled either way.
                binding.btnAddCompany.setVisibility(if (!state.visible) android.view.View.VISIBLE else android.view.View.GONE)
                binding.btnCompany.setVisibility(if (state.visible) android.view.View.VISIBLE else android.view.View.GONE)
                binding.btnCompany.setText(state.title)
                binding.btnCompany.setSecondaryText(state.hint)
                val loadTintedDrawable = AppUtils.loadTintedDrawable(fragment.requireContext(), 2131231200, state.note)
                // A null uri falls back to the tinted drawable, which is also passed as the second
                // image in both cases.
                binding.btnCompany.setImage(state.uri ?: loadTintedDrawable, loadTintedDrawable)
            }
            is PaidState -> {
                binding.btnDelete.setVisibility(if (state.paid) android.view.View.VISIBLE else android.view.View.GONE)
            }
            is ProgressState -> {
                binding.btnContinue.setVisibility(if (state.visible) android.view.View.VISIBLE else android.view.View.GONE)
            }
            is TaxListState -> {
                // selectedId chooses the tutorial step. Steps 1 to 6 each show one hint and log
                // its analytics event, and 7 hides the third hint. Any other value leaves the
                // hints as they are but still updates the footer below.
                when (state.selectedId) {
                    1 -> {
                        binding.firstHintView.show(binding.nestedScrollView)
                        // The scroll is posted rather than run at once, so it happens after show
                        // has taken effect on the view.
                        binding.firstHintView.post { AppUtils.scrollToView(binding.nestedScrollView, binding.firstHintView) }
                        fragment.analytics.logEvent("tutorial_addBusiness_shown", AddBusinessHintEventParams)
                    }
                    2 -> {
                        binding.secondHintView.show(binding.nestedScrollView)
                        binding.secondHintView.post { AppUtils.scrollToView(binding.nestedScrollView, binding.secondHintView) }
                        fragment.analytics.logEvent("tutorial_addClient_shown", AddClientHintEventParams)
                    }
                    3 -> {
                        binding.fifthHintView.show(binding.nestedScrollView)
                        // Steps 3, 4 and 6 post a runnable built from the binding instead of an
                        // inline lambda; step 5 posts nothing.
                        binding.fifthHintView.post(ScrollToAddItemHintRunnable(binding))
                        fragment.analytics.logEvent("tutorial_addItem_shown", AddItemHintEventParams)
                    }
                    4 -> {
                        binding.fourthHintView.show(binding.nestedScrollView)
                        binding.fourthHintView.post(ScrollToPaymentInstructionsHintRunnable(binding))
                        fragment.analytics.logEvent("tutorial_addPaymentInstructions_shown", PaymentInstructionsHintEventParams)
                    }
                    5 -> {
                        binding.sixthHintView.show(binding.nestedScrollView)
                        fragment.analytics.logEvent("tutorial_preview_shown", PreviewHintEventParams)
                    }
                    6 -> {
                        binding.thirdHintView.show(binding.nestedScrollView)
                        binding.thirdHintView.post(ScrollToContinueHintRunnable(binding))
                        fragment.analytics.logEvent("tutorial_continue_shown", ContinueHintEventParams)
                    }
                    7 -> {
                        // Hides thirdHintView, the hint that step 6 shows.
                        binding.thirdHintView.hide(binding.nestedScrollView)
                    }
                }
                // Footer state is rebuilt on every TaxListState. All children are enabled first,
                // then each id in disabledIds is disabled, so an id left out of the set becomes
                // enabled again.
                val footerLayout = binding.footerLayout
                val childCount = footerLayout.getChildCount()
                if (0 <= childCount) {
                    var index = 0
                    do {
                        val childAt = footerLayout.getChildAt(index)
                        // The safe call skips any index for which getChildAt returns no child.
                        childAt?.setEnabled(true)
                    } while (index++ != childCount)
                }
                val it = state.disabledIds.iterator()
                while (it.hasNext()) {
                    // An id with no matching view in the footer is skipped by the safe call.
                    footerLayout.findViewById<View>(it.next())?.setEnabled(false)
                }
            }
        }
    }
}
