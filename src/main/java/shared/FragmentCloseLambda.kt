package shared

import android.view.View
import com.mivotor.invoices.ui.base.BaseFragment

/**
 * Close button of a form screen: runs the screen's own back action, so unsaved changes are asked
 * about the same way as on a back press. The kind is what callers pass; only kind 1 exists here.
 */
class FragmentCloseLambda(private val fragment: BaseFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onBackPressedAction?.invoke()
    }
}
