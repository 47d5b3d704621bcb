package com.mivotor.invoices.ui.main

import app.databinding.MainBinding
import app.ext.dpToPx

/**
 * Expects an ElevationChanged event; any other MainEvent fails the cast, but only when elevation
 * is enabled.
 */
class ElevationUpdater (private val event: MainEvent) : (MainBinding) -> Unit {
    override fun invoke(ui: MainBinding) {
        // The top bar elevation is only adjusted while the container allows it
        if (ui.topBarContainer.elevationEnabled) {
            // Flat removes the shadow; otherwise a 4 dp elevation is applied.
            val elevation = if ((event as MainEvent.ElevationChanged).flat) 0f else dpToPx(4).toFloat()
            ui.topBar.elevation = elevation
        }
    }
}
