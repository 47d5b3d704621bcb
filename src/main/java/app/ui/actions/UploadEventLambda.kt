/*
 * Casts its argument to EventProperties, calls put with "upload" and "type", and returns Unit.
 */
package app.ui.actions

import analytics.EventProperties

internal object UploadEventLambda :
    (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        val properties = param as EventProperties
        properties.put("upload", "type")
        return Unit
    }
}
