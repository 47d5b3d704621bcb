package app.remoteconfig.service

/**
 * Adapts SetDefaultsLambda to the j8.d_2 interface by delegating apply.
 */
class SetDefaultsMapper(
    private val function: SetDefaultsLambda
) : j8.d_2<Boolean, f8.t_2<*>> {
    override fun apply(t: Boolean): f8.t_2<*> = function.invoke(t)
}
