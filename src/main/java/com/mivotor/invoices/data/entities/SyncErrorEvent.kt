/*
 * Describes an error event with two display texts, an Action category and an optional payload of
 * type P.
 */
package com.mivotor.invoices.data.entities

data class SyncErrorEvent<P>(
    val primaryText: String,
    val secondaryText: String,
    val action: Action,
    val payload: P? = null
) {
    enum class Action {
        INVOICE,
        ESTIMATE,
        SETTINGS,
        GOOGLE_PLAY
    }
}
