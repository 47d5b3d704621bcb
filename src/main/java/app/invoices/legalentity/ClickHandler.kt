/*
 * Routes one Function1 callback to several fragments by the kind number given at construction,
 * casting the fragment and the argument in each branch. Kind 0 links the chosen legal entity to
 * the existing Stripe connection, subscribing on an IO thread and observing on main. Kind 1 wires
 * the onboarding business-settings buttons. Kind 2 asks the main view model to switch to the
 * finance app. Any other kind emits a delete action for the edited item.
 */
package app.invoices.legalentity

import app.databinding.BusinessSettingsBinding
import app.ext.setOnSafeClick
import app.viewmodel.RxViewModel.Companion.subscribeOnIoObserveMain
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.more.MoreFragment
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.LinkErrorHandler
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationViewState
import com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsFragment
import app.ui.bindings2.ViewClickListener
import app.ui.bindings2.ButtonClickListener
import launcher.AppLaunchTarget
import welcome.ActionClickHandler

class ClickHandler(
    private val fragment: BindingBaseFragment<*>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                val f = fragment as LegalEntityStripeMigrationFragment
                val vm = f.viewModel
                // Links the selected legal entity to the existing Stripe connection.
                vm.selectedLegalEntityId?.let { entityId ->
                    vm.loadingState.setValue(MigrationViewState.LoadingState(true, false, false))
                    // ignoreElement drops the Single's value, leaving a Completable whose outcome
                    // goes to LinkErrorHandler together with the view model.
                    subscribeOnIoObserveMain(vm,
                        vm.linkStripeFromSSOUserToLegalEntity.legalEntityStripeApi.createConnection(entityId).ignoreElement(),
                        LinkErrorHandler(vm),
                    )
                }
            }
            1 -> {
                val binding = v as BusinessSettingsBinding
                // Currency, UI format and Next use kinds 3, 3 and 4 of three different handler
                // classes, each bound to the onboarding fragment.
                binding.btnCurrency.setOnSafeClick(ActionClickHandler(fragment as OnboardingStepBusinessSettingsFragment, 3))
                binding.btnUIFormat.setOnSafeClick { ViewClickListener(fragment as OnboardingStepBusinessSettingsFragment, 3)(it) }
                binding.btnGoNext.setOnSafeClick { ButtonClickListener(fragment as OnboardingStepBusinessSettingsFragment, 4)(it) }
            }
            2 -> {
                val f = fragment as MoreFragment
                f.mainViewModel.events.value = MainEvent.SetApp(AppLaunchTarget.FinanceApp)
            }
            else -> {
                val f = fragment as EditItemFragment
                // Delete is a single shared instance, so every click sends the same object.
                f.viewModel.events.setValue(EditItemAction.Delete.INSTANCE)
            }
        }
    }
}
