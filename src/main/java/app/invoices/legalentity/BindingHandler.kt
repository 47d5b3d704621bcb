/*
 * Runs one of four callbacks, chosen by the kind number fixed at construction. Each branch casts
 * the fragment and the argument to the types it expects, so a mismatched pairing throws
 * ClassCastException when invoked. Kind 0 records the legal entity picked on the migration screen
 * and republishes button and content state. Kind 1 wires the More menu buttons, and kind 2
 * forwards a close to the client editor. Any other kind stores a Money value as the edited item's
 * price.
 */
package app.invoices.legalentity

import app.databinding.MoreMenuBinding
import app.ext.setOnSafeClick
import app.ui.legalentity.MoreEventAction
import app.ui.legalentity.MoreFieldAction
import app.ui.listeners2.DispatchLambda
import welcome.ActionClickHandler
import welcome.WelcomeClickHandler
import app.ui.bindings2.ButtonClickListener
import clicklisteners.ReceiptScannerClickListener
import app.ui.bindings2.ViewClickListener
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.more.MoreFragment
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationViewState
import saldo.utils.entities.Money

/**
 * Implementing Function1 lets an instance be passed wherever a one-argument Kotlin lambda is
 * expected, such as an adapter click callback.
 */
class BindingHandler(
    private val fragment: BindingBaseFragment<*>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                val legalEntity = v as LegalEntity
                val vm = (fragment as LegalEntityStripeMigrationFragment).viewModel
                vm.selectedLegalEntityId = legalEntity.id
                // The id is stored before this state is built, so the first flag is true whenever
                // the picked entity has a non-null id. The second flag is true only once a
                // reconnect response has been loaded.
                vm.actionState.setValue(MigrationViewState.ButtonsState(vm.selectedLegalEntityId != null, vm.reconnectResponse != null))
                // Content is republished only when a reconnect response exists, and the new
                // selected id goes with it. Without a response, only the buttons state changes.
                vm.reconnectResponse?.let { rr ->
                    val reconnect = rr
                    vm.contentState.setValue(
                        MigrationViewState.ContentState(
                            reconnect.stripe,
                            reconnect.suggestedLegalEntities,
                            reconnect.otherLegalEntities,
                            vm.selectedLegalEntityId,
                        )
                    )
                }
            }
            1 -> {
                val binding = v as MoreMenuBinding
                // Each button gets its own handler instance bound to this fragment. The kind
                // number picks that handler's branch: ViewActionHandler kind 2 falls to its else
                // branch, which opens clients, and ClickHandler kind 2 switches to the finance
                // app.
                binding.btnItems.setOnSafeClick(DispatchLambda(fragment as MoreFragment, 3))
                binding.btnClients.setOnSafeClick(ViewActionHandler(fragment as MoreFragment, 2))
                binding.btnSettings.setOnSafeClick(MoreFieldAction(fragment as MoreFragment, 1))
                binding.btnBusinessEntities.setOnSafeClick(WelcomeClickHandler(fragment as MoreFragment, 2))
                binding.btnHelpCenter.setOnSafeClick(MoreEventAction(fragment as MoreFragment, 2))
                binding.btnTermsOfUse.setOnSafeClick(ActionClickHandler(fragment as MoreFragment, 4))
                // These two buttons wrap their handlers in a lambda, which builds a new listener
                // on every click and passes the clicked view to it.
                binding.btnPrivacyPolicy.setOnSafeClick { ViewClickListener(fragment as MoreFragment, 4)(it) }
                binding.btnRnMigration.setOnSafeClick { ButtonClickListener(fragment as MoreFragment, 5)(it) }
                binding.btnSaldoFinanceApp.setOnSafeClick(ClickHandler(fragment as MoreFragment, 2))
                binding.btnReceiptScannerApp.setOnSafeClick(ReceiptScannerClickListener(fragment as MoreFragment, 5))
            }
            2 -> {
                (fragment as EditClientFragment).viewModel.onCloseClicked()
            }
            else -> {
                val amount = v as Money
                val f = fragment as EditItemFragment
                // If no item is loaded, the safe call leaves everything unchanged.
                f.viewModel.item?.price = amount
            }
        }
    }
}
