/*
 * There are three screen states, each applied to the binding by its own update class and published
 * through a separate LiveData; every text may be null except ContentState.text.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_settings

import app.viewmodel.UiState

sealed class ViewState : UiState() {

    class ButtonState(
        val enabled: Boolean
    ) : ViewState()

    class SecondaryTextState(
        val secondaryText: String?
    ) : ViewState()

    class ContentState(
        val text: String,
        val shortDateSample: String?,
        val mediumDateSample: String?,
        val longDateSample: String?,
        val currencySample: String?,
        val numberSample: String?
    ) : ViewState()
}
