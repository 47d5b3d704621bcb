package app.startup

import data.dao.AccountRepository

/**
 * Bundles the repository with the store that is refreshed after the mode changes.
 */
class RestrictProcessingModeSetup(
    val accountRepository: AccountRepository,
    val initRestrictProcessingMode: RestrictProcessingModeStore)
