package com.mivotor.invoices.ui.main.invoices

import java.util.TimerTask

/**
 * One tick of the time tracker banner: refreshes the "started ... ago" text and the tracked
 * duration. Runs on the timer's thread, so the view model posts its values.
 */
internal class TimeTrackerTask(private val model: InvoicesViewModel) : TimerTask() {
    override fun run() {
        model.updateTimerStatus()
        model.updateDuration()
    }
}
