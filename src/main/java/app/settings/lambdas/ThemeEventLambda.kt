/*
 * Casts `param` to EventProperties and records "theme": 1 gives "dark", 2 gives "light", and
 * anything else gives "system_default".
 */
package app.settings.lambdas

import analytics.EventProperties

class ThemeEventLambda(
    private val binding: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        param as EventProperties
        param.put(
            when (binding) {
                1 -> "dark"
                2 -> "light"
                else -> "system_default"
            },
            key = "theme"
        )
    }
}
