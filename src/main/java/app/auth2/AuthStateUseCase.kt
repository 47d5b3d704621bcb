/*
 * Builds the lazy RxJava chain that resolves the app's auth state. The core state from
 * AuthStateOnSubscribe is validated, then the accounting entity is prepared, and a flatMap yields
 * the app AuthState. Failures are recovered through AuthErrorMapper and the outcome is logged.
 * Nothing runs until the returned Single is subscribed.
 */
package app.auth2

import app.auth2.AuthStateOnSubscribe as B_2
import app.accounting.AccountingModuleHolder
import app.billing.SsoAuthManager
import app.auth2.RxFunction as Y0_2
import app.auth2.RxFunction as a1_2
import app.auth2.RxFunction as b1_2
import com.mivotor.invoices.data.entities.auth.AuthState
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import lambdas.SwitchFunction
import onboarding.NeedOnboardUser
import io.reactivex.internal.operators.single.SingleFlatMap as CallbackSingle
import io.reactivex.internal.operators.single.SingleResumeNext as FallbackSingle
import io.reactivex.internal.operators.single.SingleCreate as Flow
import io.reactivex.internal.operators.single.SingleMap as MappedSource

class AuthStateUseCase(
    val authModule: SsoAuthManager,
    val prepareSingleAccountingEntity: AccountingModuleHolder,
    val needOnboardUser: NeedOnboardUser,
) {
    /**
     * Main-dispatcher scope; observeAuthState launches its emitter call here, switching to
     * Dispatchers.Default.
     */
    val scope = CoroutineScope(Dispatchers.Main.plus(Job()))

    fun createAuthStateSingle(): Single<AuthState> {
        val coreAuthState = Flow(B_2(this))
        // Throws when the core state still needs auth, skipping preparation and the switch so the
        // recovery step maps it to UNAUTHORIZED.
        val validated = MappedSource<saldo.auth.entities.AuthState, Unit>(coreAuthState, Y0_2(AuthStateValidator))
        val prepared = CallbackSingle<Unit, Any?>(validated, MapFunctionWrapper(PrepareAccountingEntitySingle(this)))
        val resolved = CallbackSingle<Any?, AuthState>(prepared, a1_2(SwitchFunction(this, 1)))
        val recovered = FallbackSingle<AuthState>(resolved, b1_2<Throwable, SingleSource<AuthState>>(AuthErrorMapper))
        return MappedSource(recovered, AuthStateMapper2(AuthStateLogger))
    }
}
