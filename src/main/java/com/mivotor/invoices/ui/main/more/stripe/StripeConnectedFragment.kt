/*
 * Shows the screen for an already connected Stripe account. onViewCreated subscribes updateUI to
 * the view model's state flow, and each state is wrapped in UpdateUiAction and applied to the
 * binding through ui. The back action is dispatched once the view exists.
 */
package com.mivotor.invoices.ui.main.more.stripe

import stripemain.StripeUiState as ViewState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStripeConnectedBinding
import app.ext.observeState

@AndroidEntryPoint
class StripeConnectedFragment : Hilt_StripeConnectedFragment<FragmentStripeConnectedBinding>() {

	private val viewModel by viewModels<StripeViewModel>()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		FragmentStripeConnectedBinding.inflate(inflater).also(attachViews).root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Every state emitted by the flow redraws the screen through updateUI.
		observeState(viewModel.stateFlow, ::updateUI)

		dispatchUiAction(
			ConnectedBackAction(this)
		)
	}

	private fun updateUI(state: ViewState) {
		dispatchUiAction(
			UpdateUiAction(state)
		)
	}

	/**
	 * finishIfLastDestination is called with BaseFragment's companion as receiver.
	 */
	fun onCloseClicked() = with(com.mivotor.invoices.ui.base.BaseFragment.Companion) { finishIfLastDestination() }

	private fun dispatchUiAction(action: (FragmentStripeConnectedBinding) -> Unit) = ui(action)
}
