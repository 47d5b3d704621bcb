/*
 * Performs logout as a suspending call on the IO dispatcher. The steps run in the same order as
 * LogoutCallable: SSO logout, push unsubscription, clearing account and image data, then startup
 * tracking.
 */
package app.auth2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.startup.UnsubscribeFromDeviceTopic
import app.billing.SsoAuthManager
import app.logging.AppLogger
import app.startup.StartupTracker
import app.startup.UnsubscribeDependencies
import data.dao.AccountRepository
import data.dao.ImagesRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoutUseCase(
    val accountRepository: AccountRepository,
    val imagesRepository: ImagesRepository,
    val disablePushes: UnsubscribeDependencies,
    val sendUserProps: StartupTracker,
    val authModule: SsoAuthManager
) {

    /**
     * Resolves only to true. An exception from any step reaches the caller instead, and the steps
     * after the failing one are skipped.
     */
    suspend fun logout(): Boolean =
        withContext(Dispatchers.IO){
            AppLogger.log("LogoutUser called");

            authModule.logout2();
            // The unsubscription is launched in a separate scope rather than as a child of
            // withContext. Logout therefore completes without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                UnsubscribeFromDeviceTopic(disablePushes)();
            }
            accountRepository.clear();
            imagesRepository.clear();
            sendUserProps.trackStartup()
            return@withContext true;
        }


}
