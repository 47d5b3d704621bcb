package com.mivotor.invoices.ui.base.binding

import androidx.viewbinding.ViewBinding
import com.mivotor.invoices.ui.base.BaseBottomDialog

open class BindingBaseBottomDialog<T : ViewBinding> : BaseBottomDialog() {

    var binding: T? = null

    fun withBinding(onRun: T.() -> Unit) {
        // Does nothing when the view is gone, so late callbacks after onDestroyView are dropped
        // instead of crashing.
        binding?.let(onRun)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clear after super so the view hierarchy is not kept alive past the view's lifetime.
        binding = null
    }
}
