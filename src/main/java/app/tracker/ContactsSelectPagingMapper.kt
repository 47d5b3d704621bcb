package app.tracker

import android.content.Context
import com.mivotor.invoices.data.entities.TimeTracker

class ContactsSelectPagingMapper {
    // Holds either the time calculator or a context, depending on the constructor used
    private val getTotalTrackedTime: Any

    constructor(getTotalTrackedTime: TotalTrackedTimeCalculator) {
        this.getTotalTrackedTime = getTotalTrackedTime
    }

    constructor(ctx: Context) {
        getTotalTrackedTime = ctx
    }

    /** The context of the select-clients list's mapper: it gives the section titles. */
    val context: Context get() = getTotalTrackedTime as Context

    fun isShort(tracker: TimeTracker): Boolean {
        // Built through the Context constructor, this cast throws ClassCastException.
        val totalMinutes = (getTotalTrackedTime as TotalTrackedTimeCalculator)
            .getTotalTrackedTime(tracker)
            .toStandardMinutes()
        // toStandardMinutes drops partial minutes, so 2m59s counts as 2 and is short.
        return totalMinutes.minutes < 3
    }
}
