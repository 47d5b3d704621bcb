package com.mivotor.invoices.ui.main.more.settings.account.delete_account

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import databinding.FragmentDeleteAccountFailBinding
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

/** Navigates from the fragment along the given action. */
fun navigateAction(fragment: Fragment, @IdRes actionId: Int) = fragment.findNavController().navigate(actionId)

/** Wires the fail screen: close leaves the flow, Try again runs the deletion once more on the shared view model. */
class ScreenInitAction(private val fragment: DeleteAccountFailFragment) : (FragmentDeleteAccountFailBinding) -> Unit {
    override fun invoke(binding: FragmentDeleteAccountFailBinding) {
        val viewModel by fragment.hiltNavGraphViewModels<DeleteAccountViewModel>(R.id.navigationDeleteAccount)
        binding.btnTopBarClose.setOnSafeClick { fragment.findNavController().navigateUp() }
        binding.btnRetry.setOnSafeClick { viewModel.launch { viewModel.performDeleteAccount() } }
    }
}

/** Shows the progress while a deletion runs (Completed(true)) and hides it when it ends. */
class UpdateUiAction(private val state: DeleteAccountState) : (FragmentDeleteAccountFailBinding) -> Unit {
    override fun invoke(binding: FragmentDeleteAccountFailBinding) {
        if (state is DeleteAccountState.Completed) {
            binding.progress.visibility = if (state.confirmed) View.VISIBLE else View.GONE
            binding.btnRetry.isEnabled = !state.confirmed
        }
    }
}
