/*
 * Injects each receiver once, on its first broadcast, picking the entry point by the receiver's
 * concrete class; all four branches cast the same component taken from the context.
 */
package base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import appentry.AppEntryPoint
import appentry.AppServicesEntryPoint
import appentry.AppStateEntryPoint
import com.mivotor.invoices.data.receivers.FreeTrialFinishReceiver
import com.mivotor.invoices.data.receivers.OverdueInvoicesReceiver
import com.mivotor.invoices.data.receivers.SharingReceiver
import com.mivotor.invoices.domain.usecases.notification.NotificationActionReceiver
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import singletonaccess.SingletonAccessEntryPoint

/**
 * The Hilt base of the app's receivers: the first broadcast injects the receiver through the
 * application component.
 */
abstract class BaseReceiver : BroadcastReceiver() {

    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (injected) return
        // The flag is set before the component lookup, so a lookup that throws is not retried on
        // the next broadcast.
        injected = true
        val component = BroadcastReceiverComponentManager.generatedComponent(context)
        // A receiver of any class not listed here only gets the flag set and no injection.
        when (this) {
            is OverdueInvoicesReceiver -> (component as AppEntryPoint).inject(this)
            is FreeTrialFinishReceiver -> (component as AppServicesEntryPoint).inject(this)
            is SharingReceiver -> (component as AppStateEntryPoint).inject(this)
            is NotificationActionReceiver -> (component as SingletonAccessEntryPoint).inject(this)
        }
    }
}
