package views

import androidx.viewbinding.ViewBinding
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment

/**
 * Hands a freshly inflated binding to its fragment (as the fragment's attachViews does), for
 * onCreateView: `Binding.inflate(inflater).also(ViewAttacher(this, 1)).root`.
 */
class ViewAttacher<T : ViewBinding>(
    private val fragment: BindingBaseFragment<T>,
    private val kind: Int,
) : (T) -> Unit {
    override fun invoke(binding: T) {
        fragment.attachViews(binding)
    }
}
