/*
 * Sends a snapshot of the user's state to analytics as user properties: document and business
 * counts, theme, premium status, sign-in type, contacts permission, restrict-processing mode, push
 * settings and language. trackStartup returns at once, and the work runs in a new IO coroutine
 * that reads and sends each value in sequence. An exception stops the remaining properties and is
 * only logged, so properties sent before it stay set.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.core.content.ContextCompat
import analytics.AnalyticsCore
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import app.billing.SsoAuthManager
import app.startup.AccountRepositoryHolder2 as IsOverdueInvoiceNotification
import data.dao.AccountRepository
import data.dao.EstimateDao
import data.dao.InvoiceDao
import data.dao.LegalEntityDao
import kotlinx.coroutines.launch
import saldo.auth.entities.AuthSession
import app.logging.AppLogger.logError
import java.util.Locale

class StartupTracker(
    private val ctx: Context,
    private val accountRepository: AccountRepository,
    private val invoicesRepository: InvoiceDao,
    private val estimatesRepository: EstimateDao,
    private val legalEntitiesRepository: LegalEntityDao,
    private val analyticsCore: AnalyticsCore,
    private val isPremiumUser: IsPremiumUser,
    private val isRestrictProcessingMode: IsRestrictProcessingMode,
    private val isOverdueInvoiceNotification: IsOverdueInvoiceNotification,
    private val authModule: SsoAuthManager
) {
    fun trackStartup() {
        // A fresh scope is created on each call and not stored, so every call launches its own
        // independent run.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                val savedInvoices = invoicesRepository.countInvoices()
                val savedEstimates = estimatesRepository.countEstimates()
                analyticsCore.setUserPropertyInt(savedInvoices, "invoices_count")
                analyticsCore.setUserPropertyInt(savedEstimates, "estimates_count")
                // documents_count is the sum, so 4 invoices and 2 estimates give 6, the same total
                // DocumentCreationGate checks.
                analyticsCore.setUserPropertyInt(savedInvoices + savedEstimates, "documents_count")

                val legalEntitiesCount = legalEntitiesRepository.getCount()
                analyticsCore.setUserPropertyInt(legalEntitiesCount, "business_count")

                // stored theme: 1 = dark, 2 = light, anything else follows the system night mode
                val theme = accountRepository.getTheme()
                val themeValue = when (theme) {
                    1 -> "dark"
                    2 -> "light"
                    else -> {
                        // Masking keeps only the night-mode bits of uiMode, so a device in night
                        // mode reports dark for any stored theme other than 1 or 2.
                        val uiMode = ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        when (uiMode) {
                            Configuration.UI_MODE_NIGHT_YES -> "dark"
                            Configuration.UI_MODE_NIGHT_NO -> "light"
                            // Undefined and any unexpected value both fall back to light.
                            Configuration.UI_MODE_NIGHT_UNDEFINED -> "light"
                            else -> "light"
                        }
                    }
                }
                analyticsCore.setUserProperty("theme", themeValue)

                val isPremium = isPremiumUser()
                analyticsCore.setUserPropertyBool("is_premium", isPremium)

                val authState = authModule.getAuthState()
                // A missing auth state or session is reported as LOCAL, so signed-out users still
                // get a sign-in type.
                val signInType = authState?.authSession?.name ?: AuthSession.LOCAL.name
                analyticsCore.setUserProperty("signIn_type", signInType)

                // Only the current grant is read; the permission is not requested here.
                val isReadContactsPermissionGranted = ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                analyticsCore.setUserPropertyBool("contacts_permission", isReadContactsPermissionGranted)

                val restrictProcessingMode = isRestrictProcessingMode()
                analyticsCore.setUserPropertyBool("restrict_processing_mode", restrictProcessingMode)

                val isPushNotificationsEnabled = accountRepository.isSubscribedToPushTopic()
                analyticsCore.setUserPropertyBool("notifications_enabled", isPushNotificationsEnabled)

                val isOverdueNotificationsEnabled = isOverdueInvoiceNotification()
                analyticsCore.setUserPropertyBool("notification_overdue_docs_enabled", isOverdueNotificationsEnabled)

                // Only the language code, such as en, is sent, without the country.
                val language = Locale.getDefault().language
                analyticsCore.setUserProperty("language", language)

            } catch (e: Exception) {
                // Logging is the only handling; the coroutine then ends without retrying.
                logError(e)
            }
        }
    }

}
