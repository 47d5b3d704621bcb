package extensions

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs [block] off the main thread and keeps the receiver alive until it finishes.
 */
fun BroadcastReceiver.goAsync(block: suspend CoroutineScope.() -> Unit) {
    val pending = goAsync()
    GlobalScope.launch(Dispatchers.IO) {
        try {
            block()
        } finally {
            pending?.finish()
        }
    }
}
