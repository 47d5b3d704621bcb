package app.legalentity.businessdetails

import app.viewmodel.EventFlow

/** The business-details state stream's send (set on the main thread, posted from others). */
internal fun <T> EventFlow<T>.i(value: T) = send(value)
