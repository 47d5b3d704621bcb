/*
 * Supplies a new SingleLiveEvent instance each time it is invoked.
 */
package com.mivotor.invoices.ui.main.more.more_apps

import app.viewmodel.SingleLiveEvent

object FlowFactory : () -> SingleLiveEvent<Any> {
    override fun invoke(): SingleLiveEvent<Any> = SingleLiveEvent()
}
