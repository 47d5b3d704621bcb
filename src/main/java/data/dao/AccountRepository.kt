/*
 * An interface only. Callers read and write each setting through a getter and setter pair, or
 * through an is and mark pair for one-way flags. Tutorial changes are watched through eventFlow.
 */
package data.dao

import androidx.lifecycle.MutableLiveData
import com.mivotor.invoices.data.entities.PeriodFilter
import com.mivotor.invoices.data.entities.Tutorial
import java.util.Locale

/**
 * Account-level settings of the app (theme, language, list filters, tutorial, consent and
 * onboarding flags) and the full reset on sign-out.
 */
interface AccountRepository {
    /**
     * Published when the tutorial state changes.
     */
    class TutorialChanged(val tutorial: Tutorial?)

    /**
     * Exposed as mutable, so any holder can set a value, and observers receive the latest
     * TutorialChanged.
     */
    val eventFlow: MutableLiveData<TutorialChanged>

    fun getTheme(): Int
    fun setTheme(theme: Int)
    fun getLanguage(): String
    fun setLanguage(value: String)
    fun getLocale(): Locale
    fun hasOverdueInvoiceNotificationSet(): Boolean
    fun isOverdueInvoiceNotificationEnabled(): Boolean
    fun setOverdueInvoiceNotification(enabled: Boolean)
    fun getInvoicesStatusFilter(): Int
    fun setInvoicesStatusFilter(status: Int)
    fun getEstimatesPeriodFilter(): PeriodFilter
    fun setEstimatesPeriodFilter(value: PeriodFilter)
    fun getInvoicesPeriodFilter(): PeriodFilter
    fun setInvoicesPeriodFilter(value: PeriodFilter)
    fun clear()
    fun getTutorial(): Tutorial?
    fun setTutorial(tutorial: Tutorial?)
    fun isProcessingRestricted(): Boolean
    fun setRestrictProcessingMode(restrict: Boolean)
    fun isCheckedToUandPP(): Boolean
    fun setCheckedToUandPP(checked: Boolean)
    fun isLegalEntityImportantUpdateShown(): Boolean
    /**
     * Only a mark method exists, so this flag cannot be unset through the interface.
     */
    fun markLegalEntityImportantUpdateShown()
    fun isSubscribedToPushTopic(): Boolean
    fun setSubscribedToPushTopic(subscribed: Boolean)
    /**
     * A plain Int; the interface gives its values no meaning.
     */
    fun getOnboardingV2Step(): Int
    fun setOnboardingV2Step(step: Int)
    /**
     * Read-only here: no setter is declared.
     */
    fun isNew(): Boolean
    fun isInstallReferrerSent(): Boolean
    /**
     * Like the update flag, it can only be marked.
     */
    fun markInstallReferrerSent()
}
