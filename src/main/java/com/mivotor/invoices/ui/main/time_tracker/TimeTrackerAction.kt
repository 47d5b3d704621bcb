package com.mivotor.invoices.ui.main.time_tracker

/**
 * These are one-shot UI commands delivered through a SingleLiveEvent. Only OpenInvoice carries
 * data.
 */
sealed class TimeTrackerAction {

    object Back : TimeTrackerAction()
    object AddItem : TimeTrackerAction()
    class OpenInvoice(val invoiceId: String) : TimeTrackerAction()
    object Save : TimeTrackerAction()
    object Discard : TimeTrackerAction()
    object PlayPause : TimeTrackerAction()
    /** Save was clicked with too little time tracked for an invoice. */
    object ShowInvalidTracker : TimeTrackerAction()
}
