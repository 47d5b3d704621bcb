/*
 * On click, asks the fragment's NavController to navigate up. Only when navigateUp returns false
 * does it finish the hosting activity, so a screen with nothing to go back to still closes.
 */
package app.preview.estimate

import app.compose.dialog.NavControllerProvider
import android.view.View
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateFragment

class FinishOnClickListener(private val fragment: PreviewEstimateFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!NavControllerProvider.navControllerFor(this.fragment).navigateUp()) {
            this.fragment.requireActivity().finish()
        }
    }
}
