package com.mivotor.invoices.ui.main.more.settings.account.delete_account

import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import databinding.FragmentDeleteAccountSuccessBinding

/** Runs an action on the screen's views while they exist. */
fun <T : ViewBinding> BindingBaseFragment<T>.sendAction(action: (T) -> Unit) = withBinding(action)

/** Wires the deletion-sent screen: Done leaves the account screens for the main screen. */
class SuccessScreenInitAction(private val fragment: DeleteAccountSuccessFragment) : (FragmentDeleteAccountSuccessBinding) -> Unit {
    override fun invoke(binding: FragmentDeleteAccountSuccessBinding) {
        binding.btnDone.setOnSafeClick {
            fragment.findNavController().navigate(R.id.action_global_main_navigation)
        }
    }
}
