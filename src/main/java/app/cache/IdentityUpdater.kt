/*
 * Builds an updated Identity from a starting one. applyActions edits a copy of the user properties
 * while user id and device id stay fixed. flush then hands the result to IdentityStorage, which
 * sees nothing until flush is called.
 */
package app.cache

internal class IdentityUpdater(
    identity: Identity,
    private val storage: IdentityStorage,
) {
    private val userId: String? = identity.userId
    private val deviceId: String? = identity.deviceId
    private var userProperties: Map<String, Any> = identity.userProperties

    fun flush() {
        val updatedIdentity = with(Identity(userId, deviceId, userProperties)) { this }
        storage.updateIdentity(updatedIdentity)
    }

    fun applyActions(actions: LinkedHashMap<String, Map<String, Any>>): IdentityUpdater {
        val updatedUserProperties = userProperties.toMutableMap()
        // Actions run in the map's insertion order, and unrecognised keys are ignored. Starting
        // from {a=1}, $set {b=2} then $unset {a} leaves {b=2}.
        actions.forEach { (action, properties) ->
            when (action) {
                "\$clearAll" -> updatedUserProperties.clear()
                "\$set" -> updatedUserProperties.putAll(properties)
                "\$unset" -> properties.forEach { (key, _) ->
                    updatedUserProperties.remove(key)
                }
            }
        }
        userProperties = updatedUserProperties
        return this
    }
}
