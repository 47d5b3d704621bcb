/*
 * A view model that logs when the rating prompt is shown and turns a submitted rating into a
 * RateUsEvent for RateUsDialog. Low ratings lead to feedback, and any other rating counts as
 * rated.
 */
package com.mivotor.invoices.ui.common.rate

import analytics.AnalyticsCore
import dagger.hilt.android.lifecycle.HiltViewModel
import app.viewmodel.EventFlow
import javax.inject.Inject
import rating.RateUsEvent
import app.viewmodel.BaseViewModel

@HiltViewModel
class RateUsViewModel @Inject constructor(private val analyticsCore: AnalyticsCore) : BaseViewModel() {

    val events: EventFlow<RateUsEvent> by lazy {
        EventFlow()
    }

    /**
     * This runs once per view model instance, so a configuration change does not log the prompt
     * again.
     */
    init {
        analyticsCore.sendEvent("rateUs_shown")
    }

    fun submitRating(rating: Int){
        analyticsCore.sendEvent("rateUs_ratingInput_entered"){
            put(rating, "rating")
        }

        // A rating of 2 sends Feedback, which opens the feedback screen. A rating of 5 sends
        // Rated. A rating of 0 or any value outside 1 to 3 also counts as Rated.
        when(rating){
            1, 2, 3 -> { events.send(RateUsEvent.Feedback) }

            else -> { events.send(RateUsEvent.Rated) }
        }
    }
}
