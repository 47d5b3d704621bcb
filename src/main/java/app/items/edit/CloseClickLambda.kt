/*
 * Close-button handler that calls the view model's checkItemChanged instead of closing the screen.
 */
package app.items.edit

import android.view.View
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment

class CloseClickLambda(val fragment: EditItemFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.checkItemChanged()
    }
}
