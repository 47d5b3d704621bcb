package singletonaccess

import com.mivotor.invoices.domain.usecases.notification.NotificationActionReceiver

/**
 * Entry point of the application component that injects the notification-action receiver.
 */
interface SingletonAccessEntryPoint {
    fun inject(actionReceiver: NotificationActionReceiver)
}
