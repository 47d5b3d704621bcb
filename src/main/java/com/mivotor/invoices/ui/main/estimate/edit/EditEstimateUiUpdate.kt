/*
 * Snapshots that the edit-estimate screen renders, each a subclass of UiState carrying one piece
 * of display data. Amounts arrive as ready-made strings, while ItemsUpdate carries raw
 * DocumentItem entries together with their Currency and a tax-mode flag.
 */
package com.mivotor.invoices.ui.main.estimate.edit

import android.net.Uri

import app.viewmodel.UiState

import com.mivotor.invoices.data.entities.DocumentItem

import saldo.utils.entities.Currency

/**
 * UI updates of the edit estimate screen.
 */
sealed class EditEstimateUiUpdate : UiState() {
    /**
     * Every field is nullable, so this update can be sent with none of them set.
     */
    class EstimateDetailsUpdate(
        val id: String?,
        val name: String?,
        val email: String?
    ) : EditEstimateUiUpdate()

    class LogoChangedUpdate(
        val id: String?,
        val hasLegalEntity: Boolean,
        val legalName: String?,
        val email: String?,
        val logo: Uri?
    ) : EditEstimateUiUpdate()

    class LoadingChangedUpdate(val isLoading: Boolean) : EditEstimateUiUpdate()

    /**
     * Loading and saving are separate flags, so one can change without touching the other.
     */
    class SavingChangedUpdate(val isSaving: Boolean) : EditEstimateUiUpdate()

    class SubtotalUpdate(val formattedValue: String) : EditEstimateUiUpdate()

    class NotesUpdate(val text: String?) : EditEstimateUiUpdate()

    class AddressUpdate(
        val customerName: String?,
        val firstItem: String?,
        val secondItem: String?
    ) : EditEstimateUiUpdate()

    class ItemsUpdate(
        val items: List<DocumentItem>,
        val currency: Currency,
        val taxMode: Boolean
    ) : EditEstimateUiUpdate()

    /**
     * Has no fields, so its type alone is the signal.
     */
    class ClearMessageUpdate : EditEstimateUiUpdate()

    class TitleUpdate(val s: String?) : EditEstimateUiUpdate()

    class DateUpdate(val s: String?) : EditEstimateUiUpdate()

    class CountUpdate(val photoCount: Int) : EditEstimateUiUpdate()

    class TotalUpdate(val formattedValue: String) : EditEstimateUiUpdate()

    class BalanceUpdate(val formattedValue: String) : EditEstimateUiUpdate()

    class TaxUpdate(val formattedValue: String) : EditEstimateUiUpdate()

    class NumberUpdate(val s: String?) : EditEstimateUiUpdate()

    class DescriptionUpdate(val text: String) : EditEstimateUiUpdate()

    class DiscountUpdate(val formattedValue: String) : EditEstimateUiUpdate()

    /**
     * Pairs the selected position with the list of ids that are disabled at the same time.
     */
    class PhotoSelectionUpdate(
        val position: Int,
        val disabledIds: List<Int>
    ) : EditEstimateUiUpdate()
}
