/*
 * Keeps a bottom dialog's view binding from inflation until onDestroyView clears it. While that
 * binding exists, ui and withBinding run their blocks; otherwise they do nothing.
 */
package com.mivotor.invoices.ui.base.binding

import androidx.viewbinding.ViewBinding
import com.mivotor.invoices.ui.base.BaseBottomDialog

open class BindingBaseBottomDialog<T : ViewBinding> : BaseBottomDialog() {

    var binding: T? = null

    /** Handed to the binding's inflate in onCreateView (`inflate(inflater).also(attachViews).root`). */
    val attachViews: (T) -> Unit = { binding = it }

    fun ui(block: T.() -> Unit) = withBinding(block)

    fun withBinding(onRun: T.() -> Unit) {
        binding?.let(onRun)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
