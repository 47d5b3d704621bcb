/*
 * Sealed family of UI state values, each subclass only holding the fields one view update reads;
 * because the parent is sealed, a when over it can list every case without an else branch.
 */
package com.mivotor.invoices.ui.main.invoices

import app.viewmodel.UiState

sealed class InvoicesEvent2 : UiState() {

    class SetFilter(
        val isVisible: Boolean,
        val currentSelection: Int
    ) : InvoicesEvent2()

    class ShowLabel(
        val text: String,
        val savedIndex: Int
    ) : InvoicesEvent2()

    class SetVisible(
        val isVisible: Boolean
    ) : InvoicesEvent2()

    /**
     * Text may be null here and in ShowMessage, so observers must handle a missing message.
     */
    class ShowToast(
        val text: String?
    ) : InvoicesEvent2()

    class UpdateBalance(
        val text: String,
        val isError: Boolean
    ) : InvoicesEvent2()

    class SetEnabled(
        val isVisible: Boolean
    ) : InvoicesEvent2()

    class SetDateRange(
        val defaultVisibility: Boolean,
        val savedPage: Int,
        val dateFilter: Int
    ) : InvoicesEvent2()

    class ShowMessage(
        val message: String?
    ) : InvoicesEvent2()

    class SetLoading(
        val isVisible: Boolean
    ) : InvoicesEvent2()

    class ShowAmount(
        val text: String,
        val totalCount: Int
    ) : InvoicesEvent2()

    class ShowPage(
        val title: Int,
        val subtitle: Int
    ) : InvoicesEvent2()

}
