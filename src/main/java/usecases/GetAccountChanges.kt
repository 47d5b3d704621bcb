package usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.AuthModule

/**
 * The auth state (session and account) as AuthModule publishes it: a new value each time it changes.
 */
class GetAccountChanges {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): LiveData<Any?> =
        AuthModule.cacheByName.getOrPut("auth_state_value") { MutableLiveData<Any?>() } as LiveData<Any?>
}
