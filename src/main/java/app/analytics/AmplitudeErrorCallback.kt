/*
 * Adapts one handler object to two callback roles by casting it to the type each method needs. For
 * Amplitude log errors it must be a (Throwable) -> Unit, and as a task continuation it must be a
 * TaskCompletionSource. The wrong kind of handler fails only when the method runs.
 */
package app.analytics

import com.amplitude.api.AmplitudeLogCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class AmplitudeErrorCallback(val handler: Any) : Continuation<Any?, Any?>, AmplitudeLogCallback {
    override fun onError(tag: String, message: String) = reportAmplitudeError(tag, message)

    fun reportAmplitudeError(code: String, message: String) {
        @Suppress("UNCHECKED_CAST")
        val errorHandler = handler as (Throwable) -> Unit
        val errorMessage = "Amplitude error: $code: $message"
        // Tag and message are joined into one message, e.g. tag E and message boom give "Amplitude
        // error: E: boom".
        val exception = Throwable(errorMessage)
        errorHandler(exception)
    }

    override fun then(task: Task<Any?>): Any {
        @Suppress("UNCHECKED_CAST")
        val taskCompletionSource = handler as TaskCompletionSource<Any?>
        // Hands the task's outcome on to the completion source
        if (task.isSuccessful) {
            taskCompletionSource.trySetResult(task.result)
        } else if (task.exception != null) {
            taskCompletionSource.trySetException(task.exception!!)
        }
        return Unit
    }
}
