/*
 * One-shot events from the estimates view model to its screen; DateRangeChangedEvent carries the
 * epoch-millisecond range that the date picker should open on.
 */
package com.mivotor.invoices.ui.main.estimates

sealed class EstimatesEvent {

    object IdleEvent : EstimatesEvent()

    class OpenEstimateEvent(val estimateId: String) : EstimatesEvent()

    class SelectEstimateEvent(val estimateId: String) : EstimatesEvent()

    class DateRangeChangedEvent(val startMillis: Long, val endMillis: Long) : EstimatesEvent()

    class PositionChangedEvent(val position: Int) : EstimatesEvent()
}
