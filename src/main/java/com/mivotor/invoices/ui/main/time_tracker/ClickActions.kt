package com.mivotor.invoices.ui.main.time_tracker

/**
 * Tags of the time tracker's action and secondary buttons: the tag says what a click does.
 */
enum class ClickActions {
    TRACK, ASSIGN, PAUSE, COMPLETE, RESUME, EXPORT, VIEW
}
