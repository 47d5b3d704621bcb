/*
 * Performs one click action, picked by an integer type, for one of several unrelated screens, as a
 * function that takes the clicked value. Each branch casts the held fragment to the screen class
 * it expects. It then either sends analytics and navigates, or pushes an event or form value into
 * that screen's view model. The caller must pair each type with the matching fragment, because a
 * mismatched cast throws ClassCastException.
 */
package welcome

import android.os.Bundle
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.more.MoreFragment
import com.mivotor.invoices.ui.welcome.WelcomeFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationEvent
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.onboarding.step_business_settings.BusinessSettingsEvent
import com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsFragment

internal class ActionClickHandler(
    private val fragment: BindingBaseFragment<*>,
    private val type: Int,
) : (Any?) -> Unit {

    // type selects which screen's action this handler performs
    override operator fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                (fragment as WelcomeFragment).apply {
                    // Sends has_account=true through HasAccountTrueEvent, while the
                    // start-onboarding path in WelcomeClickHandler sends false.
                    analyticsCore.sendEvent("welcome_button_clicked", HasAccountTrueEvent)

                    val arguments = Bundle().apply {
                        putString("place", "welcome")
                    }

                    // The "place" argument records where navigation started; the destination id
                    // and the arguments match WelcomeClickHandler's type 0.
                    navigateTo(2131362004, arguments)
                }
            }
            1 -> {
                (fragment as LegalEntityStripeMigrationFragment).viewModel
                        .events.setValue(MigrationEvent.Retry)
            }
            2 -> {
                // obj must be a non-null String here, since a null or any other value makes this
                // cast throw.
                val text = (obj as String)
                val viewModel = (fragment as CreateLegalEntityFragment).viewModel

                // The form is marked changed first, and then the typed text is stored as
                // formEmail.
                viewModel.markFormChanged()
                viewModel.formEmail = text
            }
            // Sends the view model's currently selected currency as a CurrencyChanged event; obj
            // is ignored in this branch.
            3 -> {
                (fragment as OnboardingStepBusinessSettingsFragment).viewModel
                        .eventLiveData.value
                        .setValue(BusinessSettingsEvent.CurrencyChanged((fragment.viewModel).selectedCurrency))
            }
            else -> {
                (fragment as MoreFragment).apply {
                    // The main view model comes from MoreFragment's helper, not the fragment's own
                    // viewModel, and the URL is read from the terms_of_use string resource.
                    val viewModel = MoreFragment.getMainViewModel(fragment)
                    viewModel.analytics.sendEvent("more_termsOfUse_clicked", EmptyPropertiesBlock)
                    viewModel.events.postValue(
                            MainEvent.OpenUrl(viewModel.ctx.getString(R.string.terms_of_use))
                    )
                }
            }
        }
    }
}
