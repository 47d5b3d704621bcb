/*
 * Analytics property builder that records "cancel" with the value "success".
 */
package authfragment

import analytics.EventProperties

val CancelEvent =
    fun EventProperties.() {
        put("cancel", "success")
    }
