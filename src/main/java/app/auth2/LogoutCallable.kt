package app.auth2

import E8.I_2
import app.logging.AppLogger
import java.util.concurrent.Callable
import kotlinx.coroutines.launch

class LogoutCallable(val owner: LogoutUseCase): Callable<Boolean> {
    override fun call(): Boolean {
        AppLogger.log("LogoutUser called");

        // The logout call and push disabling do not wait for each other; the push job only starts
        // here.
        owner.authModule.logout2();
        I_2.b().launch {
            owner.disablePushes();
        }
        owner.accountRepository.clear();
        owner.imagesRepository.clear();
        // Startup tracking is sent after both repositories are cleared.
        owner.sendUserProps.trackStartup();
        return true;
    }
}
