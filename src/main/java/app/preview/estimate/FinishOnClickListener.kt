package app.preview.estimate

import G.j_2
import android.view.View
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateFragment

class FinishOnClickListener(private val fragment: PreviewEstimateFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Finishes the activity only when r() on this fragment returns false; otherwise the click
        // does nothing.
        if (!j_2.b(this.fragment).r()) {
            this.fragment.requireActivity().finish()
        }
    }
}
