/*
 * Groups the account repository with analytics and auth objects; only the repository is kept as a
 * property.
 */
package app.startup

import analytics.AnalyticsHub
import app.billing.SsoAuthManager
import data.dao.AccountRepository

class AccountDependencies(
    val accountRepository: AccountRepository,
    analyticsCore: AnalyticsHub,
    authModule: SsoAuthManager
)
