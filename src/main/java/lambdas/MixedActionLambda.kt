/*
 * Bundles four callbacks behind one untyped function selected by caseIndex: the format dialog's US
 * choice, wiring of the paywall screen's toolbar and buttons, resolving the current accounting
 * entity, and the estimate editor's save click. The entity case returns an RxJava Single rather
 * than Unit. An existing entity is emitted as is; otherwise a create request is chained through a
 * flat map into a save step. Callers must subscribe to that Single for anything to be emitted.
 */
package lambdas

import accounting.sync.EntitySaveLambda
import accounting.sync.SingleFlatMapAdapter
import app.accounting.AccountingModuleHolder
import android.view.View
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.paywall.PaywallFragment
import com.mivotor.invoices.ui2.select_saldo_ui_format.Event
import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatDialog
import app.databinding.PaywallBinding
import io.reactivex.Single as p_2
import app.logging.AppLogger
import D6.PaywallActionClickLambda
import D6.PaywallBackClickLambda
import D6.PaywallPrivacyClickLambda
import D6.PaywallTermsClickLambda
import app.ui.paywall.PurchaseClickHandler
import io.reactivex.internal.operators.single.SingleFlatMap as d_2
import saldo.auth.sso.entities.accountings.AccountingEntity
import saldo.auth.sso.entities.accountings.AccountingEntityCandidate
import saldo.auth.sso.entities.accountings.AccountingEntityType
import saldo.auth.sso.entities.accountings.req.CreateAccountingEntityRequest
import app.toolbar.EmptyCallback
import app.format.UiFormatter
import app.ext.setOnSafeClick
import app.viewmodel.SingleLiveEvent as ViewState3

// Several callbacks share this class; caseIndex selects which one an instance runs.
class MixedActionLambda(
    val receiver: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (caseIndex) {
        0 -> run {
            item as View
            ((receiver as SelectSaldoUIFormatDialog).viewModel.events as ViewState3).postValue(
                Event.FormatSelected(UiFormatter.US_FORMAT)
            )
            Unit
        }

        1 -> run {
            item as PaywallBinding
            val fragment = receiver as PaywallFragment
            val onBackButtonClicked = PaywallBackClickLambda(fragment, 1)
            val onActionButtonClicked = PaywallActionClickLambda(fragment, 1)
            item.toolbar.onBackButtonClicked = onBackButtonClicked
            // The text click gets an empty handler, so tapping the toolbar text does nothing.
            item.toolbar.onTextClicked = {}
            item.toolbar.onActionButtonClicked = onActionButtonClicked
            item.btnSubscribe.setOnSafeClick(PurchaseClickHandler(fragment, 0))
            item.btnPrivacyPolicy.setOnSafeClick(PaywallPrivacyClickLambda(fragment, 1))
            item.btnTermsOfUse.setOnSafeClick(PaywallTermsClickLambda(fragment, 1))
            Unit
        }

        2 -> run {
            // Only the first list element is used: an empty list, or one starting with null,
            // yields null and triggers creation, while a list [a, b] emits a and ignores b. A
            // non-null first element that is not an AccountingEntity throws ClassCastException.
            val entity = (item as List<*>).firstOrNull() as AccountingEntity?
            if (entity == null) {
                // No entity yet: create a default business entity and save it once created
                val module = (receiver as AccountingModuleHolder).accountingEntitiesModule
                val candidate = AccountingEntityCandidate("Invoice Maker Entity", AccountingEntityType.BUSINESS, "USD")
                val repository = module.repository
                AppLogger.instance.log("createAccountingEntity")
                val name = candidate.name
                val type = candidate.type
                val primaryCurrency = candidate.primaryCurrency
                val source = repository.getAppSource()
                // The request takes name, currency, type and then source, unlike the candidate's
                // name, type, currency order.
                val request = CreateAccountingEntityRequest(name, primaryCurrency, type, source)
                val remote = repository.accountingsApi
                // SingleFlatMap runs the save step only after the creation Single succeeds; an
                // error from the request passes straight through and skips the save.
                d_2(
                    remote.wrapRequest(remote.controller.createAccountingEntity(request)),
                    SingleFlatMapAdapter(EntitySaveLambda(repository, 0))
                )
            } else {
                p_2.just(entity)
            }
        }

        else -> {
            item as View
            (receiver as EditEstimateFragment).viewModel.onSaveClicked()
            Unit
        }
    }
}
