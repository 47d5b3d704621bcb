/*
 * Runs a blocking logout as a Callable, using the dependencies held by a LogoutUseCase. It signs
 * out of SSO, clears the account and image data, records startup tracking, and returns true.
 */
package app.auth2

import app.startup.UnsubscribeFromDeviceTopic
import app.logging.AppLogger
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutCallable(val owner: LogoutUseCase): Callable<Boolean> {
    override fun call(): Boolean {
        AppLogger.log("LogoutUser called");

        owner.authModule.logout2();
        // Push unsubscription runs in a new IO scope that nothing waits on, so the clearing steps
        // below start at once.
        CoroutineScope(Dispatchers.IO).launch {
            UnsubscribeFromDeviceTopic(owner.disablePushes)();
        }
        owner.accountRepository.clear();
        owner.imagesRepository.clear();
        owner.sendUserProps.trackStartup();
        return true;
    }
}
