package com.mivotor.invoices.ui2.onboarding.step_product_description

import app.viewmodel.UiState

/**
 * States of the product description step; the screen shows no state of its own yet.
 */
sealed class ViewState : UiState()
