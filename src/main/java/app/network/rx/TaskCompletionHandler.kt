/*
 * Puts one delegate to two uses: apply casts it to Function1 and forwards to it, while onComplete
 * casts it to an emitter and reports the task's outcome.
 */
package app.network.rx

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import j8.d_2
import java.io.Serializable

class TaskCompletionHandler(delegate: Serializable) : d_2<Any?, Any?>, OnCompleteListener<Any?> {

    @JvmField
    val delegate: Any = delegate

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? = (delegate as Function1<Any?, Any?>).invoke(t)

    override fun onComplete(task: Task<Any?>) {
        val emitter = delegate as s8.a_2.a_3<Any?>

        // Nothing is passed to b once a() returns true.
        if (!emitter.a()) {
            if (task.exception == null) {
                emitter.b(task.isSuccessful)
            } else {
                emitter.b(false)
            }
        }
    }
}
