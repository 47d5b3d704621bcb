/*
 * Shows the onboarding screen where the user picks how they take payments, using seven checkable
 * options that behave like a single-choice group. A click on an option checks that view, unchecks
 * the other six, logs an analytics event and passes the option key to the view model's
 * selectPaymentOption. The screen navigates in two ways. The View button opens the payment options
 * screen directly, and handleEvents routes events from the view model either to that screen or to
 * the hard paywall.
 */
package com.mivotor.invoices.ui.onboarding.select_payment_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSelectOnboardingPaymentOptionsBinding
import app.ext.observe
import views.click

@AndroidEntryPoint
class OnboardingSelectPaymentOptionsFragment :
    BindingBaseFragment<FragmentSelectOnboardingPaymentOptionsBinding>() {

    /**
     * Scoped to this fragment by viewModels, so the selection set and the shown event logged in
     * its init outlive configuration changes.
     */
    private val viewModel by viewModels<OnboardingSelectPaymentOptionsViewModel>()

    companion object {
        private const val DEFAULT_INDEX = 0
    }


    /**
     * Inflates the layout binding and hands it to attachViews before returning its root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSelectOnboardingPaymentOptionsBinding.inflate(inflater).also(attachViews).root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts collecting view model events before the click handlers are wired, and each event
        // goes to handleEvents.
        observe(viewModel.events, ::handleEvents)

        ui {
            btnBack.click {
                viewModel.analyticsCore.logEvent("ob_paymentOptionsUsage_backClicked")
                navigateBack(this@OnboardingSelectPaymentOptionsFragment)
            }

            // All seven option handlers follow one pattern: a click on an unchecked option checks
            // it and clears the other six, so at most one view is checked at a time. For example,
            // tapping PayPal while Stripe is checked leaves only PayPal checked and sends
            // PAYMENT_PAYPAL to the view model.
            ctvStripe.click {
                // A click on an option that is already checked does nothing, so a second tap
                // cannot uncheck it and sends no repeat analytics event or selection call.
                if (!ctvStripe.isChecked) {
                    ctvStripe.isChecked = true
                    ctvPaypal.isChecked = false
                    ctvCheck.isChecked = false
                    ctvBankTransfer.isChecked = false
                    ctvCash.isChecked = false
                    ctvOther.isChecked = false
                    ctvDontUse.isChecked = false

                    viewModel.analyticsCore.logEvent("ob_paymentOptionsUsage_stripeClicked")
                    viewModel.selectPaymentOption(PaymentOptionsCache.PAYMENT_STRIPE)
                }
            }

            ctvPaypal.click {
                if (!ctvPaypal.isChecked) {
                    ctvPaypal.isChecked = true
                    ctvStripe.isChecked = false
                    ctvCheck.isChecked = false
                    ctvBankTransfer.isChecked = false
                    ctvCash.isChecked = false
                    ctvOther.isChecked = false
                    ctvDontUse.isChecked = false

                    viewModel.analyticsCore.logEvent("ob_paymentOptionsUsage_paypalClicked")
                    viewModel.selectPaymentOption(PaymentOptionsCache.PAYMENT_PAYPAL)
                }
            }

            ctvCheck.click {
                if (!ctvCheck.isChecked) {
                    ctvCheck.isChecked = true
                    ctvStripe.isChecked = false
                    ctvPaypal.isChecked = false
                    ctvBankTransfer.isChecked = false
                    ctvCash.isChecked = false
                    ctvOther.isChecked = false
                    ctvDontUse.isChecked = false

                    viewModel.analyticsCore.logEvent("ob_paymentOptionsUsage_checkClicked")
                    viewModel.selectPaymentOption(PaymentOptionsCache.PAYMENT_CHECK)
                }
            }

            ctvBankTransfer.click {
                if (!ctvBankTransfer.isChecked) {
                    ctvBankTransfer.isChecked = true
                    ctvStripe.isChecked = false
                    ctvPaypal.isChecked = false
                    ctvCheck.isChecked = false
                    ctvCash.isChecked = false
                    ctvOther.isChecked = false
                    ctvDontUse.isChecked = false

                    viewModel.analyticsCore.logEvent("ob_paymentOptionsUsage_bankTransferClicked")
                    viewModel.selectPaymentOption(PaymentOptionsCache.PAYMENT_BANK_TRANSFER)
                }
            }

            ctvCash.click {
                if (!ctvCash.isChecked) {
                    ctvCash.isChecked = true
                    ctvStripe.isChecked = false
                    ctvPaypal.isChecked = false
                    ctvCheck.isChecked = false
                    ctvBankTransfer.isChecked = false
                    ctvOther.isChecked = false
                    ctvDontUse.isChecked = false

                    viewModel.analyticsCore.logEvent("ob_paymentOptionsUsage_cashClicked")
                    viewModel.selectPaymentOption(PaymentOptionsCache.PAYMENT_CASH)
                }
            }

            ctvOther.click {
                if (!ctvOther.isChecked) {
                    ctvOther.isChecked = true
                    ctvStripe.isChecked = false
                    ctvPaypal.isChecked = false
                    ctvCheck.isChecked = false
                    ctvBankTransfer.isChecked = false
                    ctvCash.isChecked = false
                    ctvDontUse.isChecked = false

                    viewModel.analyticsCore.logEvent("ob_paymentOptionsUsage_otherClicked")
                    viewModel.selectPaymentOption(PaymentOptionsCache.PAYMENT_OTHER)
                }
            }

            ctvDontUse.click {
                if (!ctvDontUse.isChecked) {
                    ctvDontUse.isChecked = true
                    ctvStripe.isChecked = false
                    ctvPaypal.isChecked = false
                    ctvCheck.isChecked = false
                    ctvBankTransfer.isChecked = false
                    ctvCash.isChecked = false
                    ctvOther.isChecked = false

                    viewModel.analyticsCore.logEvent("ob_paymentOptionsUsage_dontUseClicked")
                    // Passes a raw string rather than a PaymentOptionsCache constant, so it must
                    // match the literal that selectPaymentOption compares against, or the other
                    // selections will not be cleared there.
                    viewModel.selectPaymentOption("don't_use_payment_methods")
                }
            }

            // Opens the payment options screen with the same action as Event.PaymentOptions,
            // without going through the view model or checking whether any option is checked.
            btnView.click {
                viewModel.analyticsCore.logEvent("ob_paymentOptionsUsage_viewClicked")

                goTo(R.id.action_onboarding_select_payment_options_to_payment_options)
            }
        }
    }


    /**
     * Maps each view model event to a navigation action: Event.PaymentOptions goes to the payment
     * options screen and Event.HardPaywall goes to the hard paywall.
     */
    private fun handleEvents(event: Event) {
        when (event) {
            is Event.PaymentOptions -> {
                goTo(R.id.action_onboarding_select_payment_options_to_payment_options)
            }

            is Event.HardPaywall -> {
                goTo(R.id.action_onboarding_payment_options_to_hard_paywall)
            }
        }
    }
}
