/*
 * Builds the accounting-entity preparation Single that runs after the auth state passes
 * validation. It loads the entities from the holder's module and chains two flatMap steps, each
 * built from the same holder.
 */
package app.auth2

import lambdas.AccountingEntityLambda
import lambdas.MixedActionLambda
import app.accounting.OutcomeMapper
import app.accounting.ValueMapper
import app.logging.AppLogger
import io.reactivex.internal.operators.single.SingleFlatMap as CallbackSingle

class PrepareAccountingEntitySingle(
    val useCase: AuthStateUseCase,
) : Function1<Unit, CallbackSingle<Any?, Any?>> {
    /**
     * The Unit input is ignored; each call builds a new chain from loadAccountingEntities.
     */
    override fun invoke(it: Unit): CallbackSingle<Any?, Any?> {
        AppLogger.info("prepare Single AccountingEntity")
        val holder = useCase.prepareSingleAccountingEntity
        val source = holder.accountingEntitiesModule.loadAccountingEntities()
        val withActions = CallbackSingle<Any?, Any?>(source, OutcomeMapper(MixedActionLambda(holder, 2)))
        return CallbackSingle(withActions, ValueMapper(AccountingEntityLambda(holder, 1)))
    }
}
