package app.tracker

import android.content.Context
import data.dao.TimeTrackerDao

class ClientsPagingMapper {
    // Holds either the repository or a context, depending on the constructor used
    private val timeTrackerRepository: Any

    constructor(timeTrackerRepository: TimeTrackerDao) {
        this.timeTrackerRepository = timeTrackerRepository
    }

    /**
     * The context goes into the same field, so any reader must check its type before casting.
     */
    constructor(ctx: Context) {
        timeTrackerRepository = ctx
    }
}
