/*
 * Builds a new event channel on each call and serves as a lazy initializer.
 */
package com.mivotor.invoices.ui2.select_signature

import app.viewmodel.SingleLiveEvent

object EventChannelFactory : Function0<SingleLiveEvent<Event>> {

    override fun invoke(
    ) = SingleLiveEvent<Event>()
}
