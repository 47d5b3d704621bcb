package actions

import timber.log.Timber

/**
 * Runs when no app on the device can open the store page (neither the store nor a browser):
 * there is nothing to open, so it only logs that the page could not be shown.
 */
object ActivityNotFoundCallback : () -> Unit {
    override fun invoke() {
        Timber.w("No activity found to open the store page")
    }
}
