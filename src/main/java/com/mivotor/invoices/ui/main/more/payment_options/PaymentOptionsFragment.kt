/*
 * Hosts the payment options screen, which draws view model state through ViewStateRenderer and
 * turns one-shot events into navigation or a discard-changes dialog. onCreateView inflates the
 * binding. onViewCreated then subscribes to events and state, runs ViewSetup and attaches the
 * scroll and close callbacks, so rendering starts only once the view exists. Changes in whether
 * the list is at the top drive updateBackground. Close requests and focus gains go to the view
 * model, which decides whether to close or ask before discarding.
 */
package com.mivotor.invoices.ui.main.more.payment_options

import paymentoptions.PaymentOptionsEvent as Event
import paymentoptions.PaymentOptionsState as ViewState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import closing.CloseHandler
import androidx.navigation.fragment.findNavController
import closing.attachCloseHandler

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.simple.invoice.maker.R

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentPaymentOptionsBinding

import dialogs.DiscardChangesClickListener

import extensions.color
import extensions.dp
import extensions.isTablet

import app.ext.observeEvents
import app.ext.observeState

import paymentoptions.KeepEditingClickListener
import paymentoptions.ViewSetup
import paymentoptions.ViewStateRenderer

import screen.ScreenCallbacks
import screen.attachScreenCallbacks

@AndroidEntryPoint
class PaymentOptionsFragment :
    Hilt_PaymentOptionsFragment<FragmentPaymentOptionsBinding>(),
    ScreenCallbacks,
    CloseHandler {

    val viewModel: PaymentOptionsViewModel by viewModels()

    /**
     * Returned as-is by getScrollViewId; nothing in this class reassigns it.
     */
    private var scrollViewId = R.id.nestedScrollView

    override fun setLoading(isLoading: Boolean) {
        viewModel.setLoading(isLoading)
    }

    override fun getScrollViewId(): Int = scrollViewId

    override fun updateBackground(isAtTop: Boolean) {
        ui {
            // Tablets tint the toolbar, phones lift it with elevation instead.
            if (requireContext().isTablet()) {
                // The theme attribute is resolved against the current context. At the top,
                // appColorBackground is used, and once scrolled, appColorSurface; the root view
                // and toolbar get the same color so they read as one surface.
                val color =
                    isAtTop.let {
                        if (it) {
                            R.attr.appColorBackground
                        } else {
                            R.attr.appColorSurface
                        }
                    }.let {
                        requireContext().color(it)
                    }
                applyBackgroundColor(color)
                toolbar?.setBackgroundColor(color)
            } else {
                // On phones the toolbar sits flat with 0 elevation at the top and lifts to 4dp
                // once content scrolls under it.
                toolbar?.elevation = if (isAtTop) 0F else 4.dp
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentPaymentOptionsBinding.inflate(inflater)

        attachViews(binding)

        return binding.root
    }

    override fun onResume() {
        // The view model is told about the resume before the superclass runs its own resume
        // handling.
        viewModel.onScreenResumed()
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribing here rather than in onCreate means the handlers only run while a view is
        // present to update or navigate from.
        viewModel.apply {
            observeEvents(events, ::handleEvent)

            observeState(liveDataList, ::updateUI)
        }

        ui(ViewSetup(this))

        attachScreenCallbacks()
        attachCloseHandler()
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.Close -> {
                navigateBack()
            }
            is Event.ShowDiscardDialog -> {
                // Discard hands the fragment to DiscardChangesClickListener, while keep editing
                // only dismisses, leaving the edits in place.
                MaterialAlertDialogBuilder(requireContext(), R.style.DiscardDialogTheme)
                    .setMessage(R.string.text_discard_changes)
                    .setNegativeButton(R.string.text_discard, DiscardChangesClickListener(this))
                    .setPositiveButton(R.string.text_keep_editing, KeepEditingClickListener.INSTANCE)
                    .show()
            }
            is Event.OpenHardPaywall -> {
                // The place argument marks this paywall as opened from the onboarding flow.
                navigate(
                    R.id.action_payment_options_to_hard_paywall,
                    bundleOf("place" to "onboarding"),
                )
            }
            is Event.OpenMainNavigation -> {
                navigate(R.id.action_global_main_navigation)
            }
            is Event.OpenPaymentInstructions -> {
                navigate(
                    R.id.action_payment_options_to_payment_instruction,
                    bundleOf(
                        "Editor.PAYMENT_INSTRUCTIONS_EXTRA" to event.paymentInstructions,
                    ),
                )
            }
            is Event.StripeConnection -> {
                // A connected account opens the connected screen and an unconnected one opens the
                // connect flow; both receive payment_options as their place.
                val actionRes =
                    if (event.isConnected) {
                        R.id.action_global_stripeConnectedFragment
                    } else {
                        R.id.action_global_stripeConnectFragment
                    }
                navigate(
                    actionRes,
                    bundleOf("place" to "payment_options"),
                )
            }
            else -> {}
        }
    }

    private fun updateUI(state: ViewState) {
        ui(ViewStateRenderer(state))
    }

    override fun onFocusChanged(hasFocus: Boolean) {
        // Only gaining focus is reported; losing focus is ignored.
        if (hasFocus) {
            viewModel.onFocusGained()
        }
    }

    override fun onCloseRequested() {
        viewModel.onCloseRequested()
    }

    override fun onAtTopChanged(atTop: Boolean) = updateBackground(atTop)

    private fun applyBackgroundColor(color: Int) {
        view?.setBackgroundColor(color)
    }

    /**
     * With args left null, the action is navigated with no arguments.
     */
    private fun navigate(actionId: Int, args: Bundle? = null) = findNavController().navigate(actionId, args)

    private fun navigateBack() = findNavController().navigateUp()
}
