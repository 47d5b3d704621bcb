package links

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens the app's store page in a browser, for a device without the store app.
 */
class FallbackLink(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.simple.invoice.maker")
        )
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Neither the store nor a browser is there: nothing to open.
        }
    }
}
