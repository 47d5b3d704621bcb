package appentry

import com.mivotor.invoices.data.receivers.SharingReceiver

/**
 * Entry point of the application component that injects the share-target receiver.
 */
interface AppStateEntryPoint {
    fun inject(sharingReceiver: SharingReceiver)
}
