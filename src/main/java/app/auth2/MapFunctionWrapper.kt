package app.auth2

import reactive.MappedResult
import reactive.functions.Function5

class MapFunctionWrapper(
    function: PrepareAccountingEntitySingle,
): Function5<Any?, Any?> {
    val function: Function1<Unit, MappedResult> = function

    /**
     * Input must be Unit; anything else throws ClassCastException.
     */
    override fun apply(t: Any?): Any? = function(t as Unit)
}
