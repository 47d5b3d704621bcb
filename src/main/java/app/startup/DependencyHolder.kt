/*
 * Holds an SSO auth manager or an amount-format object untyped; callers cast it back to the type
 * they expect.
 */
package app.startup

import app.billing.SsoAuthManager
import app.invoice.flow.LegacyAmountFormats

class DependencyHolder {
    val dependency: Any

    internal constructor(authModule: SsoAuthManager) {
        dependency = authModule
    }

    internal constructor(getCurrentAmountFormat: LegacyAmountFormats) {
        dependency = getCurrentAmountFormat
    }
}
