/*
 * The variant picks the action: 0 casts adapter to the view model to add an item, and any other
 * value dismisses the holder's dialog.
 */
package app.estimate.edit

import imageviewer.DialogHolder
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel

class EditEstimateDismissLambda(private val adapter: Any, private val variant: Int) : () -> Unit {

    override fun invoke() = when (this.variant) {
        0 -> (this.adapter as EditEstimateViewModel).onAddItemClicked()
        else -> (this.adapter as DialogHolder).dialog.dismiss()
    }
}
