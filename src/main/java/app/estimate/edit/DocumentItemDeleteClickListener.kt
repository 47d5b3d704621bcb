/*
 * Acts as the undo action on the item-deleted snackbar: it gives the saved item and its old
 * position back to the view model's insertItem.
 */
package app.estimate.edit

import android.view.View
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

class DocumentItemDeleteClickListener(
    private val fragment: EditEstimateFragment,
    private val item: DocumentItem,
    private val position: Int,
): View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel().insertItem(item, position)
    }
}
