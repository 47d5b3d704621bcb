/*
 * Turns each online payments status it receives into an OnlineStatusBinder and hands that binder
 * to the fragment's withViews.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel

class OnlineStatusBinderInstaller(private val fragment: EditInvoiceFragment) : Function1<OnlinePaymentsStatusViewModel.OnlinePaymentsStatus, Unit> {
    override fun invoke(status: OnlinePaymentsStatusViewModel.OnlinePaymentsStatus) {
        fragment.withViews(OnlineStatusBinder(status))
    }
}
