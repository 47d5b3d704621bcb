/*
 * Forwards each value to MultiActionLambda and casts the result to SingleSource; any other result
 * throws ClassCastException.
 */
package accounting.sync

import app.ui.click.MultiActionLambda

internal class LoadSingleAdapter(
    private val mapper: MultiActionLambda
) : io.reactivex.functions.Function<Any, io.reactivex.SingleSource<*>> {

    override fun apply(value: Any): io.reactivex.SingleSource<*> {
        return mapper.invoke(value) as io.reactivex.SingleSource<*>
    }
}
