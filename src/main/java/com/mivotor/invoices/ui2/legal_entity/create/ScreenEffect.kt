/*
 * Defines the effects the create-legal-entity screen passes around: the validation and loading
 * flags, a selected file id, retry, cancel, submit, back and dismiss actions, and the saved
 * entity.
 */
package com.mivotor.invoices.ui2.legal_entity.create

import com.mivotor.invoices.data.entities.LegalEntity

sealed class ScreenEffect {
    class ValidationChanged(
        val canSave: Boolean,
        val isLoading: Boolean,
        val showSignature: Boolean,
        val hasError: Boolean
    ) : ScreenEffect()

    class FileSelected(val fileId: String) : ScreenEffect()

    object Retry : ScreenEffect()
    object Cancel : ScreenEffect()

    object Submit : ScreenEffect()

    object Back : ScreenEffect()
    class EntitySaved(val legalEntity: LegalEntity) : ScreenEffect()
    object Dismiss : ScreenEffect()
}
