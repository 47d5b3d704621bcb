/*
 * Builds a support email intent and opens the system chooser for it. The body holds account and
 * device details only when userEmail is non-null, and the subject falls back to the app name. With
 * attachLogs, a zipped log archive is attached through the FileProvider authority.
 */
package app.fragment.results

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.logging.LogArchiver
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal suspend fun MainFragment.shareSupportEmail(userEmail: String?, subject: String?, attachLogs: Boolean) {
		val intentShare: Intent = Intent(Intent.ACTION_SEND).also { intent ->
			userEmail?.run {
				intent.putExtra(
					Intent.EXTRA_TEXT, buildString {
						appendLine("\n\n")
						appendLine()
						appendLine("Account: ${this@run}")
						appendLine("Device model: ${Build.MANUFACTURER} (${Build.MODEL})")
						appendLine("OS version: Android ${Build.VERSION.RELEASE}")
						appendLine("APP version: 4.2.1")
						append("Country: ${Locale.getDefault().country}")
					}
				)
			}
			val finalSubject = subject ?: requireContext().getString(R.string.app_name)

			intent.putExtra(Intent.EXTRA_SUBJECT, finalSubject)
			intent.putExtra(
				Intent.EXTRA_EMAIL,
				arrayOf(requireContext().getString(R.string.admob_app_id))
			)
			// The mailto selector limits the apps that match to email clients, while the
			// ACTION_SEND intent keeps its extras and attachment.
			intent.selector = Intent(Intent.ACTION_SENDTO).also { it.data = Uri.parse("mailto:") }
			if (attachLogs) {
				// If zipping returns null, the email goes out without an attachment.
				LogArchiver.zipLogsForSharing(context = requireContext())?.let { f ->
					FileProvider.getUriForFile(
						requireContext(),
						requireContext().getString(R.string.provider_name),
						f
					)?.let {
						intent.putExtra(Intent.EXTRA_STREAM, it)
					}
				}
			}
		}

	// The chooser is started on the main dispatcher, so the intent itself may be built from a
	// background context.
	withContext(Dispatchers.Main) {
		val shareIntent = Intent.createChooser(intentShare, getString(R.string.txt_intent_share))
		shareIntent.also {
			startActivity(it)
		}
	}

}
