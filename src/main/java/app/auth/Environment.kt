package app.auth

/**
 * The backend environment the auth module runs against; Production keeps Intercom logging at error
 * level.
 */
enum class Environment {
    Production,
    Staging
}
