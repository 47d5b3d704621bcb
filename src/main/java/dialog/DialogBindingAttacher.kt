package dialog

import androidx.viewbinding.ViewBinding
import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog

/**
 * Hands a freshly inflated binding to its bottom dialog (as the dialog's attachViews does), for
 * onCreateView: `Binding.inflate(inflater).also(DialogBindingAttacher(this, 1)).root`.
 */
class DialogBindingAttacher<T : ViewBinding>(
    private val dialog: BindingBaseBottomDialog<T>,
    private val kind: Int,
) : (T) -> Unit {
    override fun invoke(binding: T) {
        dialog.attachViews(binding)
    }
}
