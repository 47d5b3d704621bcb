/*
 * Casts its argument to EventProperties, calls put with "generate" and "type", and returns Unit.
 */
package app.ui.actions

import analytics.EventProperties

internal object GenerateEventLambda :
    (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        val properties = param as EventProperties
        properties.put("generate", "type")
        return Unit
    }
}
