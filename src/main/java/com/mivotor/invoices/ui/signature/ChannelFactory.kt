package com.mivotor.invoices.ui.signature

import app.viewmodel.SingleLiveEvent

/**
 * Each call builds a fresh SingleLiveEvent; only the lazy in the view model keeps one per screen.
 */
internal val CHANNEL_FACTORY: () -> SingleLiveEvent<Event> =
    { SingleLiveEvent() }
