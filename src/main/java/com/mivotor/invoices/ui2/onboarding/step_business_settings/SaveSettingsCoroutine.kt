/*
 * Writes the chosen currency and UI format into each legal entity passed to
 * forEachActiveLegalEntity, then queues a sync, sets the onboarding step to 9999, posts a Save
 * event and posts a ButtonState of false.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_settings

import saldo.utils.entities.Currency
import app.ui.support.SyncController2
import app.format.UiFormatter

class SaveSettingsCoroutine(
    private val viewModel: OnboardingStepBusinessSettingsViewModel,
    private val currency: Currency,
    private val uiFormat: UiFormatter
) {
    suspend fun save() {
        viewModel.updateOnboardingLegalEntity.forEachActiveLegalEntity {
            // The label is required because inside the receiver lambda an unqualified currency
            // would resolve to the entity's own property.
            this.currency = this@SaveSettingsCoroutine.currency
            this.uiFormatter = uiFormat

        }
        SyncController2.enqueueSync(viewModel.ctx)
        viewModel.setOnboardingStep(9999)
        viewModel.eventLiveData.value.postValue(BusinessSettingsEvent.Save.instance)

        viewModel.buttonStateLiveData.value.postValue(ViewState.ButtonState(false))

    }
}
