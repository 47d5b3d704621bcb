/*
 * Lists the events the main screen reacts to as a sealed hierarchy, so a when over them can be
 * exhaustive; some carry ids, text, a URL or a bundle, while others are singletons with no data.
 */
package com.mivotor.invoices.ui.main

import android.os.Bundle
import launcher.AppLaunchTarget

sealed class MainEvent {
    class Navigate(val actionId: Int, val args: Bundle?) : MainEvent()
    class OpenEstimate(val estimateId:String) : MainEvent()
    class OpenInvoice(val invoiceId:String) : MainEvent()
    class EditEstimate(val estimateId:String) : MainEvent()
    class EditInvoice(val invoiceId:String) : MainEvent()
    class OpenUrl(val url:String) : MainEvent()
    class SetApp(val app:AppLaunchTarget) : MainEvent()
    class ShowText(val text: String?) : MainEvent()
    class ElevationChanged(val flat:Boolean) : MainEvent()
    object Dismiss : MainEvent()
    object ShowSupport : MainEvent()
    object BusinessDetailsSaved : MainEvent()
    /** The bottom tab now shown; the view model draws the toolbar for its mode. */
    class TabChanged(val tab: Tab) : MainEvent()
    /**
     * Each bottom tab maps to exactly one view-model mode; More maps to ACCOUNT, not to a mode of
     * its own name.
     */
    enum class Tab(val mode: MainViewModel.Mode) {
        Invoices(MainViewModel.Mode.INVOICES), Estimates(MainViewModel.Mode.ESTIMATES),
        Reports(MainViewModel.Mode.REPORTS), More(MainViewModel.Mode.ACCOUNT)
    }
    class ConfirmDialog(
        val iconRes: Int,
        val text: String,
        val buttonText: String,
        val secondButtonText: String
    ) : MainEvent() {
        /**
         * The tint is fixed per instance and not passed in, so every confirm dialog carries the
         * same value.
         */
        val tint: Int = 2130968644
    }
}
