package appentry

import com.mivotor.invoices.data.receivers.OverdueInvoicesReceiver

/**
 * Entry point of the application component that injects the overdue-invoices receiver.
 */
interface AppEntryPoint {
    fun inject(overdueInvoicesReceiver: OverdueInvoicesReceiver)
}
