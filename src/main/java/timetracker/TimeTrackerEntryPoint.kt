package timetracker

import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment


/**
 * Entry point of the fragment component that injects TimeTrackerFragment.
 */
interface TimeTrackerEntryPoint {
    fun injectTimeTrackerFragment(timeTrackerFragment: TimeTrackerFragment)
}
