/*
 * Passes "upload" and "type" to the given EventProperties' put when invoked; instance is a
 * reusable companion object.
 */
package app.analytics2

import analytics.EventProperties

class SendUploadEventLambda : Function1<EventProperties, Unit> {

    companion object {

        val instance: SendUploadEventLambda = SendUploadEventLambda()

    }

    override fun invoke(eventProperties: EventProperties) {
        eventProperties.put("upload", "type")
    }
}
