/*
 * Short helpers for the onboarding payment-options screen, which move through the fragment's
 * NavController, reach its context and colour the binding's root view.
 */
package com.mivotor.invoices.ui.onboarding.payment_options

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import bb.FragmentOnboardingPaymentOptionsBinding
import com.mivotor.invoices.ui.main.more.payment_options.PaymentOptionsViewModel

/**
 * Throws if the fragment is not attached to a context.
 */
internal fun Fragment.v0(): Context = requireContext()

internal fun Fragment.navigateBack() = findNavController().navigateUp()

/**
 * With args left null, the destination gets no arguments.
 */
internal fun Fragment.navigate(id: Int, args: Bundle? = null) = findNavController().navigate(id, args)

internal fun FragmentOnboardingPaymentOptionsBinding.setScreenBackgroundColor(color: Int) = root.setBackgroundColor(color)

/** On resume the toolbar's Stripe state is read again. */
internal fun PaymentOptionsViewModel.onResume() = observeToolbarState()
