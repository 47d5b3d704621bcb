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

/**
 * Uses the same dispatch scheme as ViewClickListener: kind picks the branch and the types owner
 * and p1 must have.
 */
class ButtonClickListener(
    private val owner: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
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
            // Wires each field and button of the create form to a listener bound to this fragment.
            // The number passed to each listener selects its branch, so changing one changes which
            // action runs. Postal code uses ViewClickListener kind 2, which stores the zip.
            3 -> {
                val views = p1 as LegalEntityViews
                val fragment = owner as CreateLegalEntityFragment

                val etCompanyName = views.etCompanyName

                // Company name uses bindTextWatcher, while every other field uses bindOneLineEdit.
                val companyNameListener = ViewSetupHandler(fragment, 2)
                AppUtils.bindTextWatcher(etCompanyName, companyNameListener)
                val etTaxId = views.etTaxId

                val taxIdListener = TaxIdListener(fragment, 3)
                AppUtils.bindOneLineEdit(etTaxId, taxIdListener)
                val etPhone = views.etPhone

                val phoneListener = DispatchLambda(fragment, 1)
                AppUtils.bindOneLineEdit(etPhone, phoneListener)
                val etCountry = views.etCountry

                val countryListener = ViewActionHandler(fragment, 1)
                AppUtils.bindOneLineEdit(etCountry, countryListener)

                val etAddressLine1 = views.etAddressLine1

                val addressLine1Listener = MoreFieldAction(fragment, 0)
                AppUtils.bindOneLineEdit(etAddressLine1, addressLine1Listener)
                val etAddressLine2 = views.etAddressLine2

                val addressLine2Listener = WelcomeClickHandler(fragment, 1)
                AppUtils.bindOneLineEdit(etAddressLine2, addressLine2Listener)
                val etCity = views.etCity

                val cityListener = MoreEventAction(fragment, 0)
                AppUtils.bindOneLineEdit(etCity, cityListener)

                val etState = views.etState

                val stateListener = ActionClickHandler(fragment, 2)
                AppUtils.bindOneLineEdit(etState, stateListener)

                val etPostalCode = views.etPostalCode

                val postalCodeListener = ViewClickListener(fragment, 2)
                AppUtils.bindOneLineEdit(etPostalCode, postalCodeListener)
                val etEmail = views.etEmail

                val emailListener = EntityMapper(fragment, 3)
                AppUtils.bindOneLineEdit(etEmail, emailListener)

                val etWebsite = views.etWebsite

                val websiteListener = ValueChangeHandler(fragment, 1)
                AppUtils.bindOneLineEdit(etWebsite, websiteListener)

                val btnSign = views.btnSign
                // Buttons are wired through setOnSafeClick rather than a plain click listener.
                setOnSafeClick(btnSign, ViewActionLambda(fragment, 1))
                val signatureImageView = views.signatureImageView
                setOnSafeClick(signatureImageView, EditorActionLambda(fragment, 2))

                val btnClose = views.btnClose
                setOnSafeClick(btnClose, EditorEventLambda(fragment, 2))

                val btnSave = views.btnSave
                setOnSafeClick(btnSave, CreateLegalEntitySaveAction(fragment))

                val btnIndustry = views.btnIndustry
                setOnSafeClick(btnIndustry, MultiActionLambda(fragment, 3))
                Unit
            }
            4 -> {
                val view = p1 as View
                val fragment = (owner as OnboardingStepBusinessSettingsFragment)
                val viewModel = fragment.viewModel
                val analytics = viewModel.analyticsCore
                val event = "onboarding_checkSettings_finish_clicked"
                // The order is log, then publish the button state, then launch. Observers
                // therefore see ButtonState(true) before the save coroutine starts.
                analytics.logEvent(event, EmptyPropertiesBlock)
                val liveData = viewModel.buttonStateLiveData.value
                val buttonState = ViewState.ButtonState(true)
                liveData.value = buttonState
                // Currency and format are read at click time and handed to the coroutine.
                val currency = viewModel.currency ?: return Unit
                val format = viewModel.uiFormat ?: return Unit
                viewModel.launch { SaveSettingsCoroutine(viewModel, currency, format).save() }
                Unit
            }
            else -> { // 5
                val view = p1 as View
                val fragment = owner as MoreFragment
                val vm = fragment.mainViewModel
                val eventsLiveData = vm.events
                val tabsViewModel = MainEvent.Navigate(R.id.settings_fragment, null)
                eventsLiveData.value = tabsViewModel
                Unit
            }
        }
    }
}
