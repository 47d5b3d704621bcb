package app.startup

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

/**
 * Serves two roles: a j8.d_2 whose source is a function, and a SuccessContinuation whose source is
 * a ConfigFetchHandler.FetchResponse.
 */
class ChainedMapper(val source: Any, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any?, io.reactivex.rxjava3.core.SingleSource<*>>, SuccessContinuation<Any?, Any?> {

    override fun apply(o: Any?): io.reactivex.rxjava3.core.SingleSource<*> {
        return when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (source as (Any?) -> Any?).invoke(o) as io.reactivex.rxjava3.core.SingleSource<*>
            else -> {
                @Suppress("UNCHECKED_CAST")
                val mapper = source as (Any?) -> Any?
                mapper.invoke(o) as io.reactivex.rxjava3.core.SingleSource<*>
            }
        }
    }

    /**
     * Only valid when source is a FetchResponse and the incoming value a ConfigContainer;
     * otherwise the casts throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> =
        ConfigFetchHandler.b(
            source as ConfigFetchHandler.FetchResponse, o as ConfigContainer,
        ) as Task<Any?>
}
