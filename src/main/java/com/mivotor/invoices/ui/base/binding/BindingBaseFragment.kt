/*
 * Keeps a fragment's view binding between inflation and onDestroyView. ui, withViews and
 * withBinding all share one null check, so a block called after the view is gone is skipped
 * silently.
 */
package com.mivotor.invoices.ui.base.binding

import androidx.viewbinding.ViewBinding
import com.mivotor.invoices.ui.base.BaseFragment

open class BindingBaseFragment<T: ViewBinding> : BaseFragment() {
    var binding: T? = null

    /** Handed to the binding's inflate in onCreateView (`inflate(inflater).also(attachViews).root`). */
    val attachViews: (T) -> Unit = { binding = it }

    fun ui(block: T.() -> Unit) = withBinding(block)

    fun withViews(block: T.() -> Unit) = withBinding(block)

    fun withBinding(onRun: T.() -> Unit) {
        binding?.let(onRun)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
