/*
 * Sends a reply typed into a notification's inline reply field as a chat message, without opening
 * the app. When started with the reply action, it reads the text from the RemoteInput results and
 * sends it through the injected ChatManager. It then marks the chat read in a coroutine on that
 * manager's scope and dismisses the chat's notification.
 */
package com.synevik.library.core

import android.app.RemoteInput
import android.app.Service
import android.content.Intent
import android.os.IBinder
import chat.ChatManager
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import remote.RemoteRepository
import utils.DensityUtils

class HcMessageSenderService : Service(), KoinComponent {

    private val core: ChatManager by inject()

    private val events: RemoteRepository by inject()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "hc_action_reply") {
            val remoteInput = RemoteInput.getResultsFromIntent(intent)
            if (remoteInput != null) {
                val message = remoteInput.getString("HC_EXTRA_TEXT_REPLY")
                // A missing item id yields 0, and that 0 is then used for sending, marking read
                // and cancelling.
                val chatId = intent.getIntExtra("HC_EXTRA_ITEM_ID", 0)
                val isBroadcast = intent.getBooleanExtra("HC_IS_BROADCAST", false)
                if (message != null) {
                    core.sendMessage(
                        message = message,
                        itemId = chatId,
                        isBroadcast = isBroadcast
                    )
                    // This runs asynchronously, so the notification is cancelled without waiting
                    // for it.
                    core.launch {
                        events.markChatRead(this@HcMessageSenderService, chatId, isBroadcast)
                    }
                    DensityUtils.cancelNotification(this, chatId, false)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
