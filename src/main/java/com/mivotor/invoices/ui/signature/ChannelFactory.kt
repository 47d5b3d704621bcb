/*
 * Creates a new EventFlow of signature events on each call.
 */
package com.mivotor.invoices.ui.signature

import app.viewmodel.EventFlow
import com.mivotor.invoices.ui.signature.SignatureState as Event

internal val CHANNEL_FACTORY: () -> EventFlow<Event> =
    { EventFlow() }
