/*
 * Use case that only holds the SSO auth manager it receives.
 */
package app.auth2

import app.billing.SsoAuthManager

class ConfirmCodeUseCase(
    val authModule: SsoAuthManager,
)
