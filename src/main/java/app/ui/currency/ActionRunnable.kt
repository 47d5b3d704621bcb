package app.ui.currency

import androidx.work.CoroutineWorker
import q2.a_2

/**
 * Runs one of two actions picked by kind: 0 invokes target as a no-arg function, any other value
 * treats target as a CoroutineWorker.
 */
class ActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // Throws ClassCastException if kind is 0 but target is not a function.
            0 -> (target as () -> Unit).invoke()
            else -> {
                val worker = target as CoroutineWorker
                // Cancels the worker's job once its future holds a cancellation.
                if (worker.j.c is a_2.b_2) {
                    worker.i.b(null)
                }
            }
        }
    }
}
