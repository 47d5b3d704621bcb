package com.mivotor.invoices.ui.main.more.settings.account.restore_account

import androidx.viewbinding.ViewBinding
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment

/** Runs an action on the screen's views while they exist. */
fun <T : ViewBinding> BindingBaseFragment<T>.sendAction(action: (T) -> Unit) = withBinding(action)

/** Opens a destination or action of the current graph. */
fun androidx.fragment.app.Fragment.navigate(id: Int): Unit =
    androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(id)

/** Runs a suspending block in the view model's scope. */
fun app.viewmodel.RxViewModel.launchCoroutine(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): Unit = launch(block)
