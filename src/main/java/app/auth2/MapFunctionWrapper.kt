/*
 * Adapts PrepareAccountingEntitySingle to an RxJava Function for the pipeline's flatMap.
 */
package app.auth2

import io.reactivex.SingleSource as MappedResult
import io.reactivex.functions.Function as Function5

class MapFunctionWrapper(
    function: PrepareAccountingEntitySingle,
): Function5<Any, MappedResult<*>> {
    val function: Function1<Unit, MappedResult<*>> = function

    /**
     * The upstream validator step emits Unit, so this cast holds there.
     */
    override fun apply(t: Any): MappedResult<*> = function(t as Unit)
}
