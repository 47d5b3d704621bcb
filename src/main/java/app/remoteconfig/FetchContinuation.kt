/*
 * Acts both as an instance provider, handing out a new ProvidedInstance on each get, and as a
 * success continuation that passes a fetch result on to FirebaseRemoteConfig.
 */
package app.remoteconfig

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import instance.ProvidedInstance
import provider.InstanceProvider

class FetchContinuation : InstanceProvider, SuccessContinuation<Any?, Any?> {
    override fun get(): Any? {
        return ProvidedInstance()
    }

    override fun then(result: Any?): Task<Any?> {
        // The incoming result must be a ConfigFetchHandler.FetchResponse, otherwise the cast
        // throws ClassCastException.
        return FirebaseRemoteConfig.f(result as ConfigFetchHandler.FetchResponse)
    }

    companion object {
        @JvmStatic
        fun iterate(
            iterable: Iterable<*>,
            funcName: String,
            condition: (Any?) -> Any?,
            breakVar: String
        ): Iterator<*> {
            return iterable.iterator()
        }
    }
}
