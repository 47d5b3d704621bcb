/*
 * Routes a click by the kind code given at construction. Kind 2 posts a cancel event to the
 * migration screen's view model. Kind 4 logs an analytics event, sets the finish button state and
 * starts saving the business settings. Every other kind asks the main view model to navigate to
 * settings. The owner is cast to the fragment its kind expects, so pairing a kind with the wrong
 * owner throws a ClassCastException on click.
 */
package app.ui.bindings2

import analytics.EmptyPropertiesBlock
import android.view.View
import app.databinding.LegalEntityViews
import app.di.AppUtils
import app.ext.setOnSafeClick
import app.invoices.legalentity.ViewActionHandler
import app.ui.handlers.EditorActionLambda
import app.ui.handlers.EditorEventLambda
import app.ui.handlers.MultiActionLambda
import app.ui.handlers.ViewActionLambda
import app.ui.legalentity.CreateLegalEntitySaveAction
import app.ui.legalentity.MoreEventAction
import app.ui.legalentity.MoreFieldAction
import app.ui.listeners2.DispatchLambda
import app.ui.listeners2.ValueChangeHandler
import app.ui.listeners2.ViewSetupHandler
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.more.MoreFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationEvent
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsFragment
import com.mivotor.invoices.ui2.onboarding.step_business_settings.SaveSettingsCoroutine
import com.mivotor.invoices.ui2.onboarding.step_business_settings.ViewState
import welcome.ActionClickHandler
import welcome.WelcomeClickHandler

class ButtonClickListener(
    private val owner: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any kind other than 2 or 4 falls into the else branch, so that branch is the default and
        // not only kind 5.
        return when (kind) {
            2 -> {
                val view = p1 as View
                val fragment = owner as LegalEntityStripeMigrationFragment
                val uiViewModel = fragment.viewModel
                val eventLiveData = uiViewModel.events
                val singleLiveEvent = eventLiveData
                singleLiveEvent.setValue(MigrationEvent.Cancel)
                Unit
            }
            4 -> {
                val view = p1 as View
                val fragment = (owner as OnboardingStepBusinessSettingsFragment)
                val viewModel = fragment.viewModel
                val analytics = viewModel.analyticsCore
                val event = "onboarding_checkSettings_finish_clicked"
                analytics.logEvent(event, EmptyPropertiesBlock)
                val liveData = viewModel.buttonStateLiveData.value
                val buttonState = ViewState.ButtonState(true)
                // The button state is written before the null checks below, so it stays set even
                // when no save starts.
                liveData.value = buttonState
                // A missing currency or format ends the click here with Unit, and no save is
                // launched.
                val currency = viewModel.selectedCurrency ?: return Unit
                val format = viewModel.uiFormat ?: return Unit
                // Currency and format are captured as local values, so later changes to the view
                // model's fields do not affect this save.
                viewModel.launch { SaveSettingsCoroutine(viewModel, currency, format).save() }
                Unit
            }
            else -> { // 5
                val view = p1 as View
                val fragment = owner as MoreFragment
                val vm = fragment.mainViewModel
                val eventsLiveData = vm.events
                // Navigates to the settings destination with a null second argument.
                val tabsViewModel = MainEvent.Navigate(R.id.settings_fragment, null)
                eventsLiveData.value = tabsViewModel
                Unit
            }
        }
    }
}
