package googleauth

import app.billing.SsoAuthManager

/**
 * Carries the SSO manager for Google sign-in (as FacebookAuthHolder does for Facebook).
 */
class GoogleAuthHolder(
    val authModule: SsoAuthManager,
)
