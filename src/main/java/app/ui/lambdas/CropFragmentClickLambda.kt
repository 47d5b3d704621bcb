/*
 * A click callback for a crop fragment: every call ignores the view and sets the view model's
 * events value to Cancel.
 */
package app.ui.lambdas

import android.view.View
import com.mivotor.invoices.ui2.crop_image.Event as CropImageEvent
import com.mivotor.invoices.ui2.crop_image.CropImageFragment

/**
 * Handles a click on the rotate button.
 */
internal class CropFragmentClickLambda(private val fragment: CropImageFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.viewModel.events().setValue(CropImageEvent.Cancel)
    }
}
