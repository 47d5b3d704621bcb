package app.auth2

import androidx.fragment.app.B_2
import app.accounting.AccountingModuleHolder
import app.billing.SsoAuthManager
import com.google.android.exoplayer2.Y0_2
import com.google.android.exoplayer2.a1_2
import com.google.android.exoplayer2.b1_2
import com.mivotor.invoices.data.entities.auth.AuthState
import coroutine.GlobalScopes
import coroutine.JobFactory
import dispatch.DispatcherProvider
import lambdas.SwitchFunction
import onboarding.NeedOnboardUser
import reactive.single.CallbackSingle
import reactive.single.FallbackSingle
import reactive.single.Flow
import reactive.single.MappedSource

class AuthStateUseCase(
    val authModule: SsoAuthManager,
    val prepareSingleAccountingEntity: AccountingModuleHolder,
    val needOnboardUser: NeedOnboardUser,
) {
    /**
     * One scope per use case; its Job lets work launched here be cancelled together.
     */
    val scope = GlobalScopes.create(DispatcherProvider.dispatcher.plus(JobFactory.create()))

    /**
     * Order: read core state, reject unauthorized, prepare accounting entity, resolve state,
     * recover errors, log.
     */
    fun createAuthStateSingle(): MappedSource<AuthState> {
        val coreAuthState = Flow(B_2(this))
        val validated = MappedSource(coreAuthState, Y0_2(AuthStateValidator))
        val prepared = CallbackSingle(validated, MapFunctionWrapper(PrepareAccountingEntitySingle(this)))
        val resolved = CallbackSingle(prepared, a1_2(SwitchFunction(this, 1)))
        // Recovery comes after resolution, so failures from any earlier step become UNAUTHORIZED
        // or a gone error.
        val recovered = FallbackSingle(resolved, b1_2(AuthErrorMapper))
        return MappedSource(recovered, AuthStateMapper2(AuthStateLogger))
    }
}
