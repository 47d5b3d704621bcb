/*
 * Turns any saving failure into a CropError event on the shared view model.
 */
package com.mivotor.invoices.ui2.crop_image

import com.mivotor.invoices.ui2.crop_image.Event.CropError

internal class ErrorEventHandler(val viewModel: CropImageViewModel) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.events().setValue(CropError(error = error))
    }
}
