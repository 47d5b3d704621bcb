/*
 * Handles incoming Firebase Cloud Messaging messages and schedules SyncDataWorker when the data
 * payload asks for a sync. Every message and each new push token still goes on to the base service
 * implementation.
 */
package com.mivotor.invoices.data.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mivotor.invoices.data.workers.SyncDataWorker

class MessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {

        val builder = StringBuilder().apply {
            append(message.messageId)
            appendLine()
            message.data.forEach { key, value ->
                append("$key : $value")
                appendLine()
            }
        }
        // Only the exact string "sync" schedules work; a missing action key yields null and skips
        // it.
        if (message.data["action"] == "sync"){
            SyncDataWorker.Scheduler.schedule(applicationContext)
        }
        super.onMessageReceived(message)
    }

    override fun onNewToken(pushToken: String) {
        super.onNewToken(pushToken)
    }
}
