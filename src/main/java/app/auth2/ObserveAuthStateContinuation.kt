/*
 * Bridges the shared core auth-state LiveData to a Single emitter, relying on
 * AuthModule.cacheByName to keep one MutableLiveData per key.
 */
package app.auth2

import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.Observer
import app.auth.AuthModule
import app.logging.AppLogger
import io.reactivex.SingleEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saldo.auth.entities.AuthState

// Waits for the first core auth state, forwards it to the emitter and stops listening.
suspend fun observeAuthState(useCase: AuthStateUseCase, emitter: SingleEmitter<AuthState>) {
    val authStateKey = "auth_state_value"
    val cache = AuthModule.cacheByName
    // If the key is missing, an empty live data is created and cached, so later writers and this
    // observer share the same instance.
    val data = (cache[authStateKey] as O_2<AuthState>?)
        ?: O_2<AuthState>().also { cache[authStateKey] = it }

    val observer = object : Observer<AuthState> {
        override fun onChanged(value: AuthState) {
            AppLogger.info("Catch core auth state")
            if (!emitter.isDisposed) {
                // Success is delivered from a coroutine on Dispatchers.Default in the use case's
                // scope rather than on the main thread where onChanged runs; a disposed emitter is
                // skipped.
                useCase.scope.launch(Dispatchers.Default) { emitter.onSuccess(value) }
            }
            AppLogger.info("Stop listening core auth state")
            val currentCache = AuthModule.cacheByName
            val currentData = (currentCache[authStateKey] as O_2<AuthState>?)
                ?: O_2<AuthState>().also { currentCache[authStateKey] = it }
            currentData.removeObserver(this)
        }
    }
    // observeForever must run on the main thread; if the live data already holds a value, it is
    // delivered at once.
    data.observeForever(observer)
}
