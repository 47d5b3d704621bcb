package app.auth

/**
 * The app's ids for the auth module (filled by AppInfoInitializer); BaseApp requires each one.
 */
class IdsConfig {
    var applicationId: String? = null
    var versionName: String? = null
    var privacy: String? = null
    var eula: String? = null
    var terms: String? = null
    var appNames: List<String>? = null
    var appSource: String? = null
    var businessDomain: String? = null
    var entitlements: List<String>? = null
    var reference: String? = null
}
