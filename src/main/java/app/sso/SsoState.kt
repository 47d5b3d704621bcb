package app.sso

/**
 * Where an SSO sign-in run stands; a new run is Idle, the only state its holder names.
 */
sealed class SsoState {
    object Idle : SsoState()
}
