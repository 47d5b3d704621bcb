package app.analytics

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils

/**
 * The handler is either an error callback or a TaskCompletionSource, and each method casts it to
 * the type it needs.
 */
class AmplitudeErrorCallback(val handler: Any) : Continuation<Any?, Any?> {
    fun reportAmplitudeError(code: String, message: String) {
        @Suppress("UNCHECKED_CAST")
        val errorHandler = handler as (Throwable) -> Unit
        val errorMessage = "Amplitude error: $code: $message"
        val exception = Throwable(errorMessage)
        errorHandler(exception)
    }

    override fun then(task: Task<Any?>): Any {
        @Suppress("UNCHECKED_CAST")
        val taskCompletionSource = handler as TaskCompletionSource<Any?>
        return Utils.c(taskCompletionSource, task)
    }
}
