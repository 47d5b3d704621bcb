/*
 * Keeps account settings in a private SharedPreferences file and implements AccountRepository over
 * it. Simple values are read with a fallback default and written through an editor with apply().
 * Period filters and the tutorial are stored as Gson JSON strings. clear() removes all settings
 * except a preserved set of keys, then empties the sync storage preferences, clears every database
 * table and deletes cached image files. Setting the tutorial also posts an event to eventFlow so
 * observers can react.
 */
package app.reports

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.PeriodFilter
import com.mivotor.invoices.data.entities.Tutorial
import data.dao.AccountRepository
import app.logging.AppLogger
import saldo.utils.entities.AmountFormat
import sync.SyncStorage
import java.io.File
import java.util.Locale

class PreferencesStore(
    ctx: Context,
    private val database: Database,
    private val syncStorage: SyncStorage
) : AccountRepository {
    /**
     * Kept so clear() can reach filesDir and Glide after construction.
     */
    private val context = ctx
    private val prefs = ctx.getSharedPreferences("acct_preferences", Context.MODE_PRIVATE)
    /**
     * Created on first access. postValue lets setTutorial publish from any thread, and LiveData
     * delivers the latest value to observers on the main thread.
     */
    override val eventFlow by lazy { MutableLiveData<AccountRepository.TutorialChanged>() }

    override fun getTheme(): Int = prefs.getInt(Prefs.THEME, 0)

    override fun setTheme(theme: Int) {
        val edit = prefs.edit()
        edit.putInt(Prefs.THEME, theme)
        edit.apply()
    }

    /**
     * getString can still return null if null was stored, so the device language code (for example
     * "en") is the fallback for that case too; the fallback is never written back.
     */
    override fun getLanguage(): String = prefs.getString(
        Prefs.LANGUAGE, Locale.getDefault().language
    ) ?: Locale.getDefault().language

    override fun setLanguage(value: String) {
        val edit = prefs.edit()
        edit.putString(Prefs.LANGUAGE, value)
        edit.apply()
    }

    /**
     * Unlike getLanguage, an unset language here yields the full default Locale, country included,
     * rather than a Locale built from a language code.
     */
    override fun getLocale(): Locale =
        prefs.getString(Prefs.LANGUAGE, null)?.let { Locale(it) } ?: Locale.getDefault()

    /**
     * Reports whether the user ever chose a value at all. isOverdueInvoiceNotificationEnabled
     * cannot tell this, because it returns false both for "off" and for "never set".
     */
    override fun hasOverdueInvoiceNotificationSet(): Boolean =
        prefs.contains(Prefs.OVERDUE_INVOICE_NOTIFICATION)

    override fun isOverdueInvoiceNotificationEnabled(): Boolean =
        prefs.getBoolean(Prefs.OVERDUE_INVOICE_NOTIFICATION, false)

    override fun setOverdueInvoiceNotification(enabled: Boolean) {
        val edit = prefs.edit()
        edit.putBoolean(Prefs.OVERDUE_INVOICE_NOTIFICATION, enabled)
        edit.apply()
    }

    /**
     * Defaults to 1 when no status filter has been stored.
     */
    override fun getInvoicesStatusFilter(): Int = prefs.getInt(Prefs.INVOICES_STATUS_FILTER, 1)

    override fun setInvoicesStatusFilter(status: Int) {
        val edit = prefs.edit()
        edit.putInt(Prefs.INVOICES_STATUS_FILTER, status)
        edit.apply()
    }

    /**
     * The value is stored as JSON, and an absent key falls back to PeriodFilter(5). The invoices
     * period filter below follows the same pattern with its own key.
     */
    override fun getEstimatesPeriodFilter(): PeriodFilter = prefs.getString(Prefs.ESTIMATES_PERIOD_FILTER, null)
        .let {
            if (it == null) null else gson.fromJson(it, PeriodFilter::class.java)
        } ?: PeriodFilter(5)

    override fun setEstimatesPeriodFilter(value: PeriodFilter) {
        val edit = prefs.edit()
        edit.putString(Prefs.ESTIMATES_PERIOD_FILTER, gson.toJson(value))
        edit.apply()
    }

    override fun getInvoicesPeriodFilter(): PeriodFilter =
        prefs.getString(Prefs.INVOICES_PERIOD_FILTER, null)
            .let { if (it == null) null else gson.fromJson(it, PeriodFilter::class.java) }
            ?: PeriodFilter(5)

    override fun setInvoicesPeriodFilter(value: PeriodFilter) {
        val edit = prefs.edit()
        edit.putString(Prefs.INVOICES_PERIOD_FILTER, gson.toJson(value))
        edit.apply()
    }

    /**
     * Order of steps: own settings, then sync preferences, then database tables, then image files,
     * then the Glide disk cache.
     */
    override fun clear() {
        val preferencesEdit = prefs.edit()
        // Every key not in preservedKeys is queued for removal on one editor, so all removals are
        // applied together by the single apply().
        prefs.all.keys
            .filter { it !in preservedKeys }
            .forEach { preferencesEdit.remove(it) }
        preferencesEdit.apply()

        val syncPrefs = syncStorage.prefs
        val syncEdit = syncPrefs.edit()
        syncEdit.clear()
        // commit() writes to disk before returning, whereas the settings above use apply().
        syncEdit.commit()

        database.clearAllTables()

        try {
            // Only the entries directly inside filesDir/images are deleted. listFiles gives null
            // when the folder is missing, and ?. skips that case. Any exception is logged, and
            // clearing continues with the Glide step.
            val imageFolder = File(context.filesDir, "images")
            imageFolder.listFiles()?.forEach { it?.delete() }
        } catch (e: Exception) {
            AppLogger.error("clearDir: " + e.toString())
        }
        // Must run on a background thread, Glide throws otherwise
        Glide.get(context).clearDiskCache()
    }

    /**
     * With nothing stored, null is passed to Gson.fromJson, which returns null for null input, so
     * the result is null.
     */
    override fun getTutorial(): Tutorial? = prefs.getString(Prefs.TUTORIAL, null)
        .let { gson.fromJson(it, Tutorial::class.java) }

    override fun setTutorial(tutorial: Tutorial?) {
        val edit = prefs.edit()
        edit.putString(Prefs.TUTORIAL, gson.toJson(tutorial))
        edit.apply()
        // The event is posted after the edit is applied and carries the new tutorial, which may be
        // null.
        eventFlow.postValue(AccountRepository.TutorialChanged(tutorial))
    }

    override fun isProcessingRestricted(): Boolean =
        prefs.getBoolean(Prefs.RESTRICT_PROCESSING_MODE, false)

    override fun setRestrictProcessingMode(restrict: Boolean) {
        val edit = prefs.edit()
        edit.putBoolean(Prefs.RESTRICT_PROCESSING_MODE, restrict)
        edit.apply()
    }

    override fun isCheckedToUandPP(): Boolean = prefs.getBoolean(Prefs.CHECKED_TO_UANDPP, false)

    override fun setCheckedToUandPP(checked: Boolean) {
        val edit = prefs.edit()
        edit.putBoolean(Prefs.CHECKED_TO_UANDPP, checked)
        edit.apply()
    }

    override fun isLegalEntityImportantUpdateShown(): Boolean =
        prefs.getBoolean(Prefs.IS_LEGAL_ENTITY_IMPORTANT_UPDATE_SHOWN, false)

    override fun markLegalEntityImportantUpdateShown() {
        val edit = prefs.edit()
        edit.putBoolean(Prefs.IS_LEGAL_ENTITY_IMPORTANT_UPDATE_SHOWN, true)
        edit.apply()
    }

    override fun isSubscribedToPushTopic(): Boolean =
        prefs.getBoolean(Prefs.SUBSCRIBED_TO_PUSH_TOPIC, false)

    override fun setSubscribedToPushTopic(subscribed: Boolean) {
        val edit = prefs.edit()
        edit.putBoolean(Prefs.SUBSCRIBED_TO_PUSH_TOPIC, subscribed)
        edit.apply()
    }

    override fun getOnboardingV2Step(): Int = prefs.getInt(Prefs.ONBOARDING_V2_STEP, 0)

    override fun setOnboardingV2Step(step: Int) {
        val edit = prefs.edit()
        edit.putInt(Prefs.ONBOARDING_V2_STEP, step)
        edit.apply()
    }

    override fun isNew(): Boolean = prefs.getBoolean(Prefs.IS_NEW, false)

    override fun isInstallReferrerSent(): Boolean =
        prefs.getBoolean(Prefs.INSTALL_REFERRER_SENT, false)

    override fun markInstallReferrerSent() {
        val edit = prefs.edit()
        edit.putBoolean(Prefs.INSTALL_REFERRER_SENT, true)
        edit.apply()
    }

    private companion object {
        // Keys that survive clear()
        val preservedKeys = listOf(
            Prefs.THEME,
            Prefs.CONFIRMATION_CODES,
            Prefs.INSTALL_REFERRER_SENT,
            Prefs.OVERDUE_INVOICE_NOTIFICATION,
            Prefs.TUTORIAL,
            Prefs.IS_NEW,
            Prefs.ONBOARDING_V2_STEP
        )
        /**
         * One shared Gson instance serves every PeriodFilter and Tutorial conversion in this
         * class.
         */
        val gson = Gson()
    }
}

/**
 * Key names inside acct_preferences. Renaming a string orphans any value already stored under the
 * old name, and clear() matches preserved keys by these same strings.
 */
private object Prefs {
    val ONBOARDING_V2_STEP = "onboardingV2Step"
    val TUTORIAL = "tutorial"
    val SUBSCRIBED_TO_PUSH_TOPIC = "subscribed_to_push_topic"
    val IS_LEGAL_ENTITY_IMPORTANT_UPDATE_SHOWN = "isLegalEntityImportantUpdateShown"
    val IS_NEW = "isNew"
    val CONFIRMATION_CODES = "confirmation_codes"
    val CHECKED_TO_UANDPP = "isCheckedToUandPP"
    val RESTRICT_PROCESSING_MODE = "restrictProcessingMode"
    val INSTALL_REFERRER_SENT = "installReferrerSent"
    val ESTIMATES_PERIOD_FILTER: String = "estimates_period_filter"
    val INVOICES_PERIOD_FILTER: String = "invoices_period_filter"
    val INVOICES_STATUS_FILTER: String = "invoices_status_filter"
    val THEME = "theme"
    val LANGUAGE = "language"
    val OVERDUE_INVOICE_NOTIFICATION: String = "overdue_invoice_notification"
}

/**
 * Four AmountFormat character pairs, two starting with '.' and two with ','. Callers see them in
 * list order.
 */
val amountFormats = listOf(
    AmountFormat('.', ' '),
    AmountFormat('.', ','),
    AmountFormat(',', ' '),
    AmountFormat(',', '.')
)
