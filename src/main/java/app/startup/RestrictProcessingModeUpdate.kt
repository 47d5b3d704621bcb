/*
 * Saves the restrict-processing mode first, then invokes the holder's initRestrictProcessingMode,
 * in that order.
 */
package app.startup

class RestrictProcessingModeUpdate(
    private val restrictHolder: RestrictProcessingModeSetup,
    private val enabled: Boolean) {
    suspend fun update() {
        restrictHolder.accountRepository.setRestrictProcessingMode(enabled)
        restrictHolder.initRestrictProcessingMode()
    }
}
