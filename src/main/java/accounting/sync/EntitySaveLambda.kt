/*
 * Acts as one of two actions selected by type, with p and p0 read differently in each case.
 */
package accounting.sync

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent
import saldo.auth.sso.entities.accountings.AccountingEntity

internal class EntitySaveLambda(
    private val p: Any?,
    private val type: Int
): (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        // With type 0, p must be the repository and p0 the entity to save. Any other type expects
        // p to be the payment options view model and p0 a LegalEntity.
        return when(type) {
            0 -> {
                val entity = p0 as AccountingEntity
                val repository = p as AccountingEntityRepository
                // Builds a Single that runs SaveEntityCallable when subscribed and then switches
                // to SaveEntitySingleLambda. It emits the same entity once a current id has been
                // ensured. SingleFlatMap is RxJava's internal operator behind Single.flatMap.
                io.reactivex.internal.operators.single.SingleFlatMap(
                    io.reactivex.Single.fromCallable(
                        SaveEntityCallable(
                            repository,
                            entity
                        )
                    ),
                    LegalSingleAdapter(
                        SaveEntitySingleLambda(
                            repository,
                            entity
                        )
                    )
                )
            }
            else  -> {
                // This cast only checks p0's type; the event posted below is built from the view
                // model's legal entity id instead.
                val legalEntity = p0 as LegalEntity
                val viewModel = p as EditLegalEntityPaymentOptionsViewModel
                viewModel.getActionFlow()
                    .postValue(
                        PaymentOptionsEvent.LoadAccountEvent(viewModel.getLegalEntityId())
                    )
                // Returns Unit, so SingleFlatMapAdapter's cast to SingleSource fails on this
                // branch.
                Unit
            }
        }
    }
}
