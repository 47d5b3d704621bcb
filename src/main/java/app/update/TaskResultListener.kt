/*
 * Callbacks chosen by the type of target. onComplete takes the main activity and logs any failure
 * of the review flow task. onSuccess treats target as a one-argument function and passes it the
 * success value.
 */
package app.update

import app.di.AppUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.mivotor.invoices.ui.MainActivity

class TaskResultListener(val target: Any) : OnCompleteListener<Void>,
    OnSuccessListener<Any> {
    override fun onComplete(task: Task<Void>) {
        target as MainActivity

        if (task.isSuccessful) {
            // On success the result is read and discarded.
            task.getResult()
        } else if (!task.isSuccessful) {
            AppUtils.logError(task.getException())
        }
    }

    override fun onSuccess(value: Any?) {
        // The target must be a function taking one argument, or this cast fails.
        val builder = target as Function1<Any?, Any?>

        builder.invoke(value)
    }
}
