/*
 * Casts its argument to EventProperties, calls put with "photo" and "type", and returns Unit.
 */
package app.ui.actions

import analytics.EventProperties

internal object PhotoEventLambda :
    (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        val properties = param as EventProperties
        properties.put("photo", "type")
        return Unit
    }
}
