/*
 * Forwards Intercom unread-count updates into SupportChatManager's LiveData; it sets value
 * directly, so these updates must arrive on the main thread.
 */
package app.billing

import app.auth.AuthModule
import io.intercom.android.sdk.UnreadConversationCountListener

class UnreadCountListener(private val manager: SupportChatManager) : UnreadConversationCountListener {
    override fun onCountUpdate(count: Int) {
        AuthModule.logDebug("Support module: UnreadConversationCountListener $count")
        manager.mutableUnread.value = count
    }
}
