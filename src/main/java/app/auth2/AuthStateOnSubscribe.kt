package app.auth2

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlinx.coroutines.launch
import saldo.auth.entities.AuthState

/**
 * The source of AuthStateUseCase's single: waits in the use case's scope for the core auth state
 * that the cold boot flow publishes, and emits the first one.
 */
class AuthStateOnSubscribe(private val useCase: AuthStateUseCase) : SingleOnSubscribe<AuthState> {
    override fun subscribe(emitter: SingleEmitter<AuthState>) {
        useCase.scope.launch { observeAuthState(useCase, emitter) }
    }
}
