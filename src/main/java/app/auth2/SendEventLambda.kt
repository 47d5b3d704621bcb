/*
 * Writes the provider name and the success and new-user flags into the given EventProperties, each
 * paired with its own label.
 */
package app.auth2

import analytics.EventProperties

class SendEventLambda(val provider: String, val success: Boolean, val newUser:Boolean): Function1<EventProperties, Unit> {

    override fun invoke(props: EventProperties) {
        props.put(provider, "provider");
        props.put(success, "success");
        props.put(newUser, "new_user");
    }
}
