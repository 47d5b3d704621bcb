/*
 * Holder that carries only the SSO auth manager given to it.
 */
package app.auth2

import app.billing.SsoAuthManager

class FacebookAuthHolder(
    val authModule: SsoAuthManager,
)
