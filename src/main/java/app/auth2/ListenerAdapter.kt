/*
 * Exposes a Kotlin function as an RxJava Consumer that passes every accepted value straight to it.
 */
package app.auth2

import io.reactivex.functions.Consumer as c_2

class ListenerAdapter(val function: Function1<Any?, Unit>): c_2<Any?>{
    override fun accept(t: Any?){
        return function.invoke(t)
    }
}
