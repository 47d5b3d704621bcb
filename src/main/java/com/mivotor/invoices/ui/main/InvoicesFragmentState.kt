package com.mivotor.invoices.ui.main

import app.viewmodel.UiState

/**
 * The main screen's states: the sync banner, the in-app update indicator, the tab mode and the
 * refresh flag.
 */
sealed class InvoicesFragmentState : UiState() {
    data class EstimatesUiState(
        val isError: Boolean,
        val icon: Int? = null,
        val text: String,
        val buttonText: String?,
        val colorBackground: Int,
        val colorIcon: Int? = null,
        val iconPointer: Int? = null,
        val errorType: String? = null,
        val showLoader: Boolean = false,
        val buttonData: PlusButtonData? = null
    ) : InvoicesFragmentState()

    data class HandlingUpdate(val isHandling: Boolean) : InvoicesFragmentState()
    data class MenuModeChanged(val mode: MainViewModel.Mode) : InvoicesFragmentState()
    data class RefreshState(val isRefreshing: Boolean) : InvoicesFragmentState()
}

/** What the plus button does: add a document, or offer the upgrade. */
enum class PlusButtonData { PlusAdd, PlusUpgrade }
