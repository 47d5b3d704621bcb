package app.startup

import analytics.AnalyticsHub
import data.dao.AccountRepository

/**
 * Re-reads the restrict-processing flag after the account permissions switch changed it and
 * hands the new value to analytics, as the start does (StartupTracker's user property).
 */
class RestrictProcessingModeStore(
    private val accountRepository: AccountRepository,
    private val analyticsCore: AnalyticsHub,
) {
    suspend operator fun invoke() {
        analyticsCore.setUserPropertyBool("restrict_processing_mode", accountRepository.isProcessingRestricted())
    }
}
