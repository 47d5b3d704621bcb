/*
 * Shows the screen that offers to connect a Stripe account and routes its button taps. Each click
 * handler sends an event into the view model's event flow instead of acting directly, and
 * onViewCreated subscribes handleEvent to that same flow, so every tap ends up as a navigation
 * action or a close there. The back action is handed to the binding once the view exists.
 */
package com.mivotor.invoices.ui.main.more.stripe

import stripemain.StripeEvent as Event
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStripeConnectBinding
import app.ext.observeEvents

@AndroidEntryPoint
class StripeConnectFragment : Hilt_StripeConnectFragment<FragmentStripeConnectBinding>() {

	/**
	 * viewModels scopes the view model to this fragment, so the flow the handlers send to is the
	 * same one observed in onViewCreated.
	 */
	private val viewModel by viewModels<StripeViewModel>()

	/**
	 * The inflated binding goes to attachViews before its root view is returned.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		FragmentStripeConnectBinding.inflate(inflater).also(attachViews).root

	/**
	 * The analytics event is logged before the close event is sent, so it is recorded even though
	 * the close happens later in handleEvent.
	 */
	fun onCloseClicked() {
		viewModel.analytics.logEvent("stripe_close_clicked")
		viewModel.getEventFlow().send(Event.Close)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Events are collected only from here on, after the view exists.
		observeEvents(viewModel.getEventFlow(), ::handleEvent)

		dispatchUiAction(
			ConnectBackAction(this)
		)
	}

	private fun handleEvent(event: Event) {
		// Each event maps to one navigation action id or to closing.
		when (event) {
			is Event.NavigateToConnecting -> navigate(R.id.action_stripe_from_connect_to_connecting)
			is Event.NavigateToDescription -> navigate(R.id.action_stripe_from_connect_to_description)
			is Event.Close -> close()
		}
	}

	fun onConnectClicked() = viewModel.getEventFlow().send(Event.NavigateToConnecting)

	fun onLearnMoreClicked() = viewModel.getEventFlow().send(Event.NavigateToDescription)

	private fun dispatchUiAction(action: (FragmentStripeConnectBinding) -> Unit) = ui(action)

	private fun navigate(actionId: Int) = findNavController().navigate(actionId)

	private fun close() = with(com.mivotor.invoices.ui.base.BaseFragment.Companion) { finishIfLastDestination() }
}
