package appentry

import com.mivotor.invoices.data.receivers.FreeTrialFinishReceiver

/**
 * Entry point of the application component that injects the free-trial receiver.
 */
interface AppServicesEntryPoint {
    fun inject(freeTrialFinishReceiver: FreeTrialFinishReceiver)
}
