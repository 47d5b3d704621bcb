/*
 * Defines the closed set of paywall UI states. PaywallButtonBinder, PaywallLoadingBinder and
 * PaywallTierIconBinder each cast to one subtype, so a state must only be handed to the binder
 * written for it.
 */
package com.mivotor.invoices.ui.paywall

import app.viewmodel.UiState

/****************************************************************
 * UI-State – jen pro UI
 *
 ****************************************************************/
internal sealed class PaywallUiState : UiState() {

    class TierSelected(
        val tierIndex: Int
    ) : PaywallUiState()

    /**
     * Carries no data; PaywallPurchaseFlagHandler sets it when a purchase flag arrives.
     */
    class Idle : PaywallUiState()

    class ButtonState internal constructor(
        val btnText: String,
        val label: String?,
        val enabled: Boolean,
    ) : PaywallUiState()

    class RestoreLoading internal constructor(
        val loading: Boolean
    ) : PaywallUiState()
}
