package com.mivotor.invoices.ui.paywall.hard_paywall

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.ui.base.BaseFragment
import paywall.OnBackPressedHandler
import paywall.PaywallText

/** What the hard paywall's view model tells its screens once. */
sealed class Event {
    object Dismiss : Event()
    object NavigateToSuccess : Event()
    object NavigateToMain : Event()

    companion object {
        /** The view model's name for the end of a purchase: the paywall goes on to its success screen. */
        val Completed: Event = NavigateToSuccess
    }
}

/** The hard paywall shows each text of its view model as it comes: the price line. */
typealias ViewState = PaywallText

/** A text comes only once the price has loaded. */
val ViewState.isLoading: Boolean get() = false

val ViewState.monthlyPrice: String get() = text

internal fun Fragment.navigateBack() = findNavController().navigateUp()

internal fun Fragment.navigate(actionId: Int) = findNavController().navigate(actionId)

internal fun BaseFragment.setOnBackPressed(handler: OnBackPressedHandler) =
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, handler)
