/*
 * Passes "generate" and "type" to the given EventProperties' put when invoked; instance is a
 * reusable object held by the companion.
 */
package app.analytics2

import analytics.EventProperties

class SendGenerateEventLambda : Function1<EventProperties, Unit> {

    companion object {

        val instance: SendGenerateEventLambda = SendGenerateEventLambda()

    }

    override fun invoke(eventProperties: EventProperties) {
        eventProperties.put("generate", "type")
    }
}
