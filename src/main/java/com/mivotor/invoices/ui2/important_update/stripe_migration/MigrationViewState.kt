/*
 * Defines the three UI states the migration screen renders: loading with button flags, content
 * from the reconnect response, and button enabled flags alone.
 */
package com.mivotor.invoices.ui2.important_update.stripe_migration

import app.viewmodel.UiState
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.stripe_migration.AccountStripeData

sealed class MigrationViewState : UiState() {
    class LoadingState(val visible: Boolean, val primaryEnabled: Boolean, val secondaryEnabled: Boolean) : MigrationViewState()
    /**
     * selectedLegalEntityId is null when no entity id is saved.
     */
    class ContentState(val stripe: AccountStripeData,
                       val suggestedLegalEntities: List<LegalEntity>, val otherLegalEntities: List<LegalEntity>,
                       val selectedLegalEntityId: String?) : MigrationViewState()
    class ButtonsState(val primaryEnabled: Boolean, val secondaryEnabled: Boolean) : MigrationViewState()
}
