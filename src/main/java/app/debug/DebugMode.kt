package app.debug

/**
 * The auth module's debug mode (AuthModule.getDebugMode).
 */
enum class DebugMode {
    OFF,
    ON
}
