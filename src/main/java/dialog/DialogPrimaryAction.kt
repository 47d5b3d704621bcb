package dialog

import app.invoices.legalentity.OwnerActionHandler
import app.invoices.legalentity.RxFunctionAdapter
import app.viewmodel.RxViewModel
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrateErrorHandler
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationViewState
import io.reactivex.Single
import retrofit2.Response

/**
 * The primary button of the Stripe migration's disconnect dialog (the caller passes kind 1):
 * disconnects the signed-in user's Stripe account, then reports Success or Failure.
 */
class DialogPrimaryAction(
    private val fragment: LegalEntityStripeMigrationFragment,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val vm = fragment.viewModel
        vm.loadingState.value = MigrationViewState.LoadingState(true, false, false)
        // OwnerActionHandler kind 0 turns the user into the disconnect call.
        // The stored user is read (rx3) inside the rx2 chain the API call belongs to.
        val disconnect = Single.fromCallable { vm.authModule.loadSsoUser().blockingGet() }.flatMap { user ->
            @Suppress("UNCHECKED_CAST")
            RxFunctionAdapter(OwnerActionHandler(vm, 0)).apply(user) as Single<Response<Void>>
        }
        RxViewModel.subscribeOnIoObserveMain(vm, vm.migrateStripeToLegalEntityApi.wrapCall(disconnect), MigrateErrorHandler(vm))
    }
}
