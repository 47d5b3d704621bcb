/*
 * Holds a user id, device id and user properties, defaulting to none.
 */
package app.cache

internal data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any> = emptyMap()
)
