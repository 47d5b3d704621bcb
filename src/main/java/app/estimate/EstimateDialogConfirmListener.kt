/*
 * Dismisses the dialog whatever button index arrives, then runs the view model's onArchiveEstimate
 * inside that view model's launch block.
 */
package app.estimate

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.estimate.EstimateFragment
import com.mivotor.invoices.ui.main.estimate.onArchiveEstimate

class EstimateDialogConfirmListener(
  val fragment: EstimateFragment
) : DialogInterface.OnClickListener {
  override fun onClick(di: DialogInterface, i: Int) {
    di.dismiss()
    fragment.viewModel.launch {
      fragment.viewModel.onArchiveEstimate()
    }
  }
}
