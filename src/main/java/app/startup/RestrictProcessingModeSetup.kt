package app.startup

import data.dao.AccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bundles the repository with the store that is refreshed after the mode changes.
 */
class RestrictProcessingModeSetup(
    val accountRepository: AccountRepository,
    val initRestrictProcessingMode: RestrictProcessingModeStore) {
    /** The account permissions switch: stores the new mode and re-initialises the store, off the main thread. */
    operator fun invoke(enabled: Boolean) {
        CoroutineScope(Dispatchers.IO).launch { RestrictProcessingModeUpdate(this@RestrictProcessingModeSetup, enabled).update() }
    }
}
