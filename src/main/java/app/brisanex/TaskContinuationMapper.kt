package app.brisanex

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import io.reactivex.rxjava3.functions.Function as Mapper
import java.net.HttpURLConnection

// Holds either a Kotlin function (used by apply) or a connection (used by then)
internal class TaskContinuationMapper(
    private val target: Any?,
    private val switchId: Int
) : Mapper<Any?, Any?>, SuccessContinuation<InstallationTokenResult, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? {
        return when (switchId) {
            0 -> (target as (Any?) -> Any?)(t)
            else -> (target as (Any?) -> Any?)(t)
        }
    }

    override fun then(result: InstallationTokenResult): Task<Any?> {
        // Only valid when target is an HttpURLConnection; otherwise the cast throws.
        return ConfigRealtimeHttpClient.a(target as HttpURLConnection, result)
    }
}
