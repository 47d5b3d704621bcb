/*
 * Wraps a Kotlin function as an RxJava Consumer and forwards each accepted value to it.
 */
package app.auth2

import io.reactivex.functions.Consumer as c_2

class ConsumerAdapter(val function: Function1<Any?, Unit>): c_2<Any?>{
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
