/*
 * Reports whether the app last ran less than 30 minutes ago; when no run time is recorded, it
 * answers false.
 */
package app.auth2

import app.ext.nowUtc
import java.util.concurrent.Callable
import org.joda.time.Minutes

class MinutesCheckCallable(val owner: LocalAppHolder): Callable<Boolean> {
    override fun call(): Boolean {
        val lastRunTime = owner.localAppRepository.getLastRunTime();

        return if (lastRunTime != null) {
            val now = nowUtc();
            // Minutes are counted as whole minutes, so 29 minutes 59 seconds counts as 29 and
            // gives true, while exactly 30 gives false.
            Minutes.minutesBetween(lastRunTime, now).minutes < 30
        } else {
            false
        }
    }
}
