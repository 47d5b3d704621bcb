package app.tracker

import data.dao.TimeTrackerDao

/**
 * Keeps the dao private; this class declares no members of its own.
 */
class TimeTrackerDeleter(
    private val timeTrackerRepository: TimeTrackerDao
) {
}
