package com.mivotor.invoices.ui2.onboarding.step_main

import app.viewmodel.UiState

/**
 * States of the onboarding setup screen; it shows no state of its own yet.
 */
sealed class ViewState : UiState()
