/*
 * Bundles the context, account repository and analytics hub used by the install referrer start-up
 * code.
 */
package app.startup

import analytics.AnalyticsHub
import android.content.Context
import data.dao.AccountRepository

class InstallReferrerDependencies(
    val ctx: Context,
    val accountRepository: AccountRepository,
    val analyticsCore: AnalyticsHub
)
