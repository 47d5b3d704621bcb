/*
 * Completes a save by logging a saved analytics event and then emitting Saved with the image URL.
 */
package com.mivotor.invoices.ui2.select_signature.draw

import app.signature.SignatureSavedHandler

internal class SaveSuccessHandler(
    private val viewModel: DrawSignatureViewModel
) : (String?, Throwable?) -> Unit {
    override fun invoke(imageUrl: String?, error: Throwable?) {
        viewModel.apply {
            analyticsCore.sendEvent("signature_saved", SignatureSavedHandler(viewModel, 0))
            // postValue allows this callback to run off the main thread.
            eventChannel.postValue(Event.Saved(imageUrl))
        }
    }
}
