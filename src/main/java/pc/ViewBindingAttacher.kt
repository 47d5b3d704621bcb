package pc

import androidx.viewbinding.ViewBinding
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment

/** Hands the inflated binding to its fragment (attachViews). */
class ViewBindingAttacher<T : ViewBinding>(private val fragment: BindingBaseFragment<T>) : (T) -> Unit {
    override fun invoke(binding: T) = fragment.attachViews(binding)
}
