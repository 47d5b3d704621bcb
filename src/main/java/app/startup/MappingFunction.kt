/*
 * Adapts a Kotlin function into an RxJava 3 Function and casts its result according to kind.
 */
package app.startup

import kotlin.jvm.functions.Function1
import saldo.auth.entities.api.req.SupportEmailRequest

class MappingFunction(val mapper: Function1<*, *>, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(o: Any): Any {
        // Kind 0 expects the function to return a SupportEmailRequest, and any other kind expects
        // a SingleSource; a mismatch throws ClassCastException.
        return when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (mapper as (Any?) -> Any?).invoke(o) as SupportEmailRequest
            1 -> @Suppress("UNCHECKED_CAST") (mapper as (Any?) -> Any?).invoke(o) as io.reactivex.rxjava3.core.SingleSource<*>
            else -> @Suppress("UNCHECKED_CAST") (mapper as (Any?) -> Any?).invoke(o) as io.reactivex.rxjava3.core.SingleSource<*>
        }
    }
}
