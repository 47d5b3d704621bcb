/*
 * Opens a store listing with an ACTION_VIEW intent. It falls back to PaywallActionClickLambda with
 * 2 when the fragment has no activity or no app can handle the intent.
 */
package authfragment

import android.content.Intent
import android.net.Uri
import D6.PaywallActionClickLambda
import com.mivotor.invoices.ui.main.auth.AuthFragment

class OpenPlayStoreAction(private val fragment: AuthFragment) : () -> Unit {
    override fun invoke() {
        val storeIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.example.app")
        )
        // NO_HISTORY keeps the opened screen out of the back stack; NEW_DOCUMENT with
        // MULTIPLE_TASK starts it in a new task each time.
        storeIntent.setFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        val browserFallback = PaywallActionClickLambda(fragment, 2)
        val pm = fragment.activity?.packageManager
        if (pm == null) {
            browserFallback()
            return
        }
        // resolveActivity returns null when no installed app matches the intent.
        val canOpen = storeIntent.resolveActivity(pm) != null
        if (canOpen) {
            fragment.startActivity(storeIntent)
        } else {
            browserFallback()
        }
    }
}
