/*
 * Dispatches by kind. Kind 1 posts a dismiss event on the migration screen, kind 2 stores a zip
 * string on the legal entity form, and kind 3 posts a cancel event on the business settings step.
 * Any other kind logs a privacy-policy analytics event and asks the main view model to open that
 * URL. Kind 2 alone takes a String instead of a View.
 */
package app.ui.bindings2

import analytics.EmptyPropertiesBlock
import android.view.View
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.more.MoreFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationEvent
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.onboarding.step_business_settings.BusinessSettingsEvent
import com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsFragment

/**
 * The owner must match the fragment type that its kind casts to, or invoke throws a
 * ClassCastException.
 */
class ViewClickListener(
    private val owner: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            1 -> {
                val view = p1 as View
                val fragment = owner as LegalEntityStripeMigrationFragment
                val uiViewModel = fragment.viewModel
                val eventLiveData = uiViewModel.events
                val singleLiveEvent = eventLiveData
                singleLiveEvent.setValue(MigrationEvent.Dismiss)
                Unit
            }
            2 -> {
                val zip = p1 as String
                val fragment = owner as CreateLegalEntityFragment
                val viewModel = fragment.viewModel

                // The form is marked changed before the zip is stored, even when the new value
                // equals the old one.
                viewModel.markFormChanged()
                viewModel.formZip = zip
                Unit
            }
            3 -> {
                val view = p1 as View
                val fragment = owner as OnboardingStepBusinessSettingsFragment
                val uiViewModel = fragment.viewModel
                val eventLiveData = uiViewModel.events
                val singleLiveEvent = eventLiveData
                singleLiveEvent.setValue(BusinessSettingsEvent.Cancel.instance)
                Unit
            }
            else -> { // 4
                val view = p1 as View
                val fragment = owner as MoreFragment
                val vm = fragment.mainViewModel
                val analytics = vm.analytics
                val event = "more_privacyPolicy_clicked"
                analytics.logEvent(event, EmptyPropertiesBlock)
                val eventsLiveData = vm.events
                // The URL is read from a string resource through the view model's context each
                // time the click fires.
                val mainEvent = MainEvent.OpenUrl(vm.ctx.getString(R.string.privacy_policy))
                eventsLiveData.value = mainEvent
                Unit
            }
        }
    }
}
