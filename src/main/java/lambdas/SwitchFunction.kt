package lambdas

import app.auth2.AuthStateUseCase
import com.mivotor.invoices.data.entities.auth.AuthState
import io.reactivex.Single

/**
 * Shared callback: caseIndex 1 resolves the state of a signed-in user once the accounting entity
 * is ready: NEW_USER while onboarding is still needed, AUTHORIZED after it.
 */
class SwitchFunction(
    val receiver: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val useCase = receiver as AuthStateUseCase
        return Single.fromCallable { if (useCase.needOnboardUser()) AuthState.NEW_USER else AuthState.AUTHORIZED }
    }
}
