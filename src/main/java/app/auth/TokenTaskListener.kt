/*
 * When the token task succeeds with a non-null result, the token is uploaded in a coroutine on
 * AuthModule.dataStore. Failed tasks and null tokens are ignored.
 */
package app.auth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

class TokenTaskListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result as String?
            if (token != null) {
                AuthModule.dataStore.launch { uploadFcmToken(token) }
            }
        }
    }
}
