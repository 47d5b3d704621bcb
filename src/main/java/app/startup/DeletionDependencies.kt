/*
 * Bundles the Context, support email repository and SSO auth manager that the deletion flow uses.
 */
package app.startup

import android.content.Context
import app.support.SupportEmailRepository
import app.billing.SsoAuthManager

class DeletionDependencies(
    val context: Context,
    val supportEmailApi: SupportEmailRepository,
    val authModule: SsoAuthManager,
)
