/*
 * A click listener that acts only when caseId is 1; any other case does nothing.
 */
package app.fragment.results

import android.view.View
import app.billing.SupportChatManager
import com.mivotor.invoices.ui.main.MainFragment

/**
 * The dashboard's support button (case 1): opens the support chats.
 */
class SupportClickHandler(private val payload: Any?, private val caseId: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (caseId) {
            1 -> {
                payload as MainFragment
                // openChats is called statically, and the fragment itself is not passed to it.
                SupportChatManager.openChats()
            }
        }
    }
}
