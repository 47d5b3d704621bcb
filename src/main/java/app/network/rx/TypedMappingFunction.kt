/*
 * Forwards apply's argument to the wrapped ClickHandler as a Function1 and returns its result.
 */
package app.network.rx

import handlers.ClickHandler
import j8.d_2

class TypedMappingFunction(function: ClickHandler) : d_2<Any?, Any?> {

    @JvmField
    val function: Function1<Any?, Any?> = function

    override fun apply(t: Any?): Any? = function.invoke(t)
}
