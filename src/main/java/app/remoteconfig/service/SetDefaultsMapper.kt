package app.remoteconfig.service

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Adapts SetDefaultsLambda to the Rx Function interface by delegating apply.
 */
class SetDefaultsMapper(
    private val function: SetDefaultsLambda
) : Function<Boolean, SingleSource<Boolean>> {
    override fun apply(t: Boolean): SingleSource<Boolean> = function.invoke(t)
}
