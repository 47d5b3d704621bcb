package app.ui.lambdas

import android.view.View
import com.mivotor.invoices.ui2.crop_image.CropImageEvent
import com.mivotor.invoices.ui2.crop_image.CropImageFragment
import v0.h_2
import v0.u_2
import v0.x_2

/**
 * Either handles a click on the close button or applies the payload's value to a semantics receiver.
 */
class CropCloseOrSemanticsLambda(
    private val payload: Any?,
    private val kind: Int
) : (Any) -> Unit {
    /**
     * The kind set at construction picks the branch, and p1 and payload are cast to the types that
     * branch needs, so a mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> { // CropClose
                val view = p1 as View
                val frag = payload as CropImageFragment
                // A close click sends Reset, not Cancel.
                frag.viewModel.events().send(CropImageEvent.Reset)
            }
            else -> { // Semantics
                val scope = p1 as x_2
                val target = payload as h_2
                u_2.c(scope, target.a)
            }
        }
    }
}
