package com.mivotor.invoices.ui.main.more.settings.account.restore_account

import androidx.viewbinding.ViewBinding
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment

/** Runs an action on the screen's views while they exist. */
fun <T : ViewBinding> BindingBaseFragment<T>.sendAction(action: (T) -> Unit) = withBinding(action)
