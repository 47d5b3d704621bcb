package app.debug

/**
 * The debug settings AuthModule holds once the app start sets them (AuthModule._debugMode).
 */
class DebugMode
