package com.synevik.library.core

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.repository.models.push.HCPushDataModel
import java.util.HashMap
import log.Logger
import utils.DensityUtils

open class HCFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            // Only pushes carrying the type, app, sender and organization keys are shown as
            // SyneVik notifications; everything else goes to the app.
            if (remoteMessage.isSyneVikMessage()) {
                Logger.debug(HELP_CRUNCH_D, "got push: " + remoteMessage.data)
                DensityUtils.showNotification(this, HCPushDataModel(remoteMessage), null)
            } else {
                // Pushes that are not SyneVik's are forwarded to the app as a local broadcast
                val intent = Intent("HC_EVENTS")
                intent.putExtra("HC_EVENT_TYPE", SyneVik.Event.ON_FIREBASE_NOTIFICATION)
                intent.putExtra("HC_EVENT_DATA", HashMap(mapOf("REMOTE_MESSAGE" to remoteMessage)))
                intent.setPackage(packageName)
                sendBroadcast(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // A new token is pushed by re-sending the current user, so the server gets the fresh
        // device token.
        SyneVik.updateUser(SyneVik.user)
    }
}
