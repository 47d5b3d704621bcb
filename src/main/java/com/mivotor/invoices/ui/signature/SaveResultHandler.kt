/*
 * Save callback: logs signature_saved with the saved-state place, then posts SignatureCaptured
 * with the stored id to the view model's event channel.
 */
package com.mivotor.invoices.ui.signature

import com.mivotor.invoices.ui.signature.SignatureState as Event

class SaveResultHandler(private val viewModel: SignatureViewModel) :Function2<String?, Throwable?, Unit>{
    override fun invoke(value: String?, exc: Throwable?) {
        viewModel.analyticsCore.sendEvent("signature_saved") {
            put(viewModel.savedStateHandle.get<String>("place"), "place")
        }
        viewModel.eventChannel.value.post(Event.SignatureCaptured(value))
    }
}
