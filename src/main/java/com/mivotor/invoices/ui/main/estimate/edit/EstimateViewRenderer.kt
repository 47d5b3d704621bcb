/*
 * Applies one EditEstimateUiUpdate to the editor form's LargeFormBinding: the update and fragment
 * are fixed at construction, and invoke dispatches on the update's type to set texts, values,
 * visibility, images or the adapter's items. A PhotoSelectionUpdate also shows a tutorial hint for
 * its position, posts a scroll runnable, logs an analytics event, and then resets which footer
 * buttons are enabled. Each call touches only the views tied to that update type, so all other
 * views keep what earlier updates set.
 */
package com.mivotor.invoices.ui.main.estimate.edit

import android.view.View
import androidx.core.view.isVisible
import app.databinding.LargeFormBinding
import app.di.AppUtils
import app.estimate.edit.estimatePlaceEventSeventh
import app.estimate.edit.EstimatePlaceOnceEvent1
import app.estimate.edit.EstimatePlaceOnceEvent2
import app.estimate.edit.EstimatePlaceOnceEvent3
import app.estimate.edit.EstimatePlaceOnceEvent4
import app.estimate.edit.EstimatePlaceOnceEvent5
import app.estimate.edit.ScrollToFifthSectionRunnable
import app.estimate.edit.ScrollToFirstSectionRunnable
import app.estimate.edit.ScrollToFourthSectionRunnable
import app.estimate.edit.ScrollToSecondSectionRunnable
import app.estimate.edit.ScrollToThirdSectionRunnable
import com.mivotor.invoices.R
import app.swipe.DocumentItemsAdapter

internal class EstimateViewRenderer(private val state: EditEstimateUiUpdate, private val fragment: EditEstimateFragment) : Function1<LargeFormBinding, Unit> {
    override operator fun invoke(binding: LargeFormBinding) {
        when (state) {
            is EditEstimateUiUpdate.ClearMessageUpdate -> {
                // Hides the loading view and empties both message texts.
                binding.loadingView.visibility = View.GONE
                binding.firstTextView.text = null
                binding.secondTextView.text = null
            }
            is EditEstimateUiUpdate.DescriptionUpdate -> {
                binding.titleView.text = state.text
            }
            is EditEstimateUiUpdate.AddressUpdate -> {
                binding.twoLineRow.setText(state.customerName)
                binding.twoLineRow.apply {
                    setSecondaryText(state.firstItem)
                    setEndText(state.secondItem)
                }
            }
            is EditEstimateUiUpdate.EstimateDetailsUpdate -> {
                // A null or empty name counts as no client: the add-client button shows instead of
                // the client row, so exactly one of the two is visible.
                val emptySecond = state.name.isNullOrEmpty()
                binding.btnClient.isVisible = !emptySecond
                binding.btnAddClient.isVisible = emptySecond
                binding.btnClient.apply {
                    setText(state.name)
                    setSecondaryText(state.email)
                    // The document icon comes from AppUtils.loadTintedDrawable with state.id
                    // passed as contactName; no second image is given.
                    setImage(AppUtils.loadTintedDrawable(
                            context = fragment.requireContext(),
                            resId = R.drawable.ic_file_document,
                            contactName = state.id
                    ), null)
                }
            }
            is EditEstimateUiUpdate.TitleUpdate -> {
                binding.editRow.setText(state.s.orEmpty())
            }
            is EditEstimateUiUpdate.ItemsUpdate -> {
                (binding.recyclerView.adapter as DocumentItemsAdapter).submitItems(state.items, state.currency, state.taxMode)
                // The third action row's icon is shown only while the item list is empty and
                // hidden once any item exists.
                binding.thirdActionRow.setIconVisible(state.items.isEmpty())
            }
            is EditEstimateUiUpdate.BalanceUpdate -> {
                binding.firstTotalsRow.setValue(state.formattedValue)
            }
            is EditEstimateUiUpdate.SubtotalUpdate -> {
                binding.firstValueRow.setValue(state.formattedValue)
            }
            is EditEstimateUiUpdate.NotesUpdate -> {
                // Notes set the text of secondTotalsRow while DiscountUpdate sets its value, so
                // these two updates share one row.
                binding.secondTotalsRow.setText(state.text.orEmpty())
            }
            is EditEstimateUiUpdate.TaxUpdate -> {
                binding.thirdValueRow.setValue(state.formattedValue)
            }
            is EditEstimateUiUpdate.NumberUpdate -> {
                // TaxUpdate sets this row's value and NumberUpdate its text; a null number becomes
                // an empty string.
                binding.thirdValueRow.setText(state.s.orEmpty())
            }
            is EditEstimateUiUpdate.TotalUpdate -> {
                binding.secondValueRow.setValue(state.formattedValue)
            }
            is EditEstimateUiUpdate.DiscountUpdate -> {
                binding.secondTotalsRow.setValue(state.formattedValue)
            }
            is EditEstimateUiUpdate.DateUpdate -> {
                binding.secondTwoLineRow.setText(state.s)
            }
            is EditEstimateUiUpdate.CountUpdate -> {
                // Zero or negative counts clear the text; for a count of 3, the x_items plural
                // gets quantity 3 and 3 as its format argument.
                if (state.photoCount > 0) {
                    binding.oneLineRow.text = fragment.resources.getQuantityString(R.plurals.x_items, state.photoCount, state.photoCount)
                } else {
                    binding.oneLineRow.text = ""
                }
            }
            is EditEstimateUiUpdate.LogoChangedUpdate -> {
                // hasLegalEntity toggles the add-company button and the company row oppositely, so
                // exactly one of them is visible.
                binding.btnAddCompany.isVisible = !state.hasLegalEntity
                binding.btnCompany.apply {
                    isVisible = state.hasLegalEntity
                    setText(state.legalName)
                    setSecondaryText(state.email)
                    val placeHolderDrawable = AppUtils.loadTintedDrawable(
                            context = fragment.requireContext(),
                            resId = R.drawable.ic_business_card,
                            contactName = state.id
                    )
                    // When state.logo is null, the tinted placeholder is used as the image. The
                    // same drawable is also passed as the second argument.
                    setImage(state.logo ?: placeHolderDrawable, placeHolderDrawable)
                }
            }
            is EditEstimateUiUpdate.SavingChangedUpdate -> {
                binding.btnDelete.isVisible = state.isSaving
            }
            is EditEstimateUiUpdate.LoadingChangedUpdate -> {
                binding.btnContinue.isVisible = state.isLoading
            }
            is EditEstimateUiUpdate.PhotoSelectionUpdate -> {
                // Positions 1 to 6 each show one hint view anchored to the nested scroll view; all
                // but 5 also post a runnable that scrolls to a section once the view's queued work
                // runs. Position 7 hides the third hint view, and any other position changes no
                // hint.
                when (state.position) {
                    1 -> {
                        binding.firstHintView.show(binding.nestedScrollView)
                        binding.firstHintView.post(ScrollToFirstSectionRunnable(binding))
                        // Each shown hint logs one analytics event with a fixed name and an event
                        // object imported from app.estimate.edit.
                        fragment.analytics().logEvent("tutorial_addBusiness_shown", EstimatePlaceOnceEvent2)
                    }
                    2 -> {
                        binding.secondHintView.show(binding.nestedScrollView)
                        binding.secondHintView.post(ScrollToSecondSectionRunnable(binding))
                        fragment.analytics().logEvent("tutorial_addClient_shown", EstimatePlaceOnceEvent3)
                    }
                    3 -> {
                        binding.fifthHintView.show(binding.nestedScrollView)
                        binding.fifthHintView.post(ScrollToThirdSectionRunnable(binding))
                        fragment.analytics().logEvent("tutorial_addItem_shown", EstimatePlaceOnceEvent4)
                    }
                    4 -> {
                        binding.fourthHintView.show(binding.nestedScrollView)
                        binding.fourthHintView.post(ScrollToFourthSectionRunnable(binding))
                        fragment.analytics().logEvent("tutorial_addPaymentInstructions_shown", EstimatePlaceOnceEvent5)
                    }
                    5 -> {
                        binding.sixthHintView.show(binding.nestedScrollView)
                        fragment.analytics().logEvent("tutorial_preview_shown", estimatePlaceEventSeventh)
                    }
                    6 -> {
                        binding.thirdHintView.show(binding.nestedScrollView)
                        binding.thirdHintView.post(ScrollToFifthSectionRunnable(binding))
                        fragment.analytics().logEvent("tutorial_continue_shown", EstimatePlaceOnceEvent1)
                    }
                    7 -> {
                        // Position 7 only hides the hint that position 6 showed, and it logs
                        // nothing.
                        binding.thirdHintView.hide(binding.nestedScrollView)
                    }
                }

                // The footer's children are enabled first and the listed ids are disabled
                // afterwards, so a button disabled by an earlier update is enabled again unless it
                // is listed again.
                val linearLayout = binding.footerLayout
                val childCount = linearLayout.getChildCount()
                if (childCount >= 0) {
                    var i = 0
                    while (true) {
                        linearLayout.getChildAt(i)?.isEnabled = true
                        if (i == childCount) {
                            break
                        } else {
                            i++
                            continue
                        }
                    }
                }
                // An id that is not found in the footer is skipped; an empty list leaves every
                // footer child enabled.
                state.disabledIds.forEach { disabledId ->
                    linearLayout.findViewById<View?>(disabledId)?.isEnabled = false
                }
            }
        }
    }
}
