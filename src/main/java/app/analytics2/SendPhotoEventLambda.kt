/*
 * Passes "photo" and "type" to the given EventProperties' put when invoked; instance is a reusable
 * companion object.
 */
package app.analytics2

import analytics.EventProperties

class SendPhotoEventLambda : Function1<EventProperties, Unit> {

    companion object {

        val instance: SendPhotoEventLambda = SendPhotoEventLambda()

    }

    override fun invoke(eventProperties: EventProperties) {
        eventProperties.put("photo", "type")
    }
}
