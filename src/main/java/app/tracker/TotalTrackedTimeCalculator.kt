/*
 * Computes how long a tracker has run: the time from its start to now in UTC, minus its pauses.
 */
package app.tracker

import com.mivotor.invoices.data.entities.TimeTracker
import app.ext.nowUtc
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

class TotalTrackedTimeCalculator {

    fun getTotalTrackedTime(tracker: TimeTracker): Duration {
        return tracker.startTime?.let { milli ->
            val zeroTime = DateTime(milli, DateTimeZone.UTC).millis
            val now = nowUtc().millis
            var totalDuration = Duration(
                zeroTime,
                now
            )
            // An open pause runs to now, so a start 60 minutes ago with a closed 10-minute pause
            // and an open 5-minute one gives 45 minutes; no start time gives zero.
            tracker.pauses.forEach {
                val pauseDuration = Duration(
                    it.startPause,
                    it.endPause ?: now
                )
                totalDuration -= pauseDuration
            }
            totalDuration
        } ?: Duration.ZERO
    }
}
