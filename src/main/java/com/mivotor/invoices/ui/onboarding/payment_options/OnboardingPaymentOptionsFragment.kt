/*
 * Runs the onboarding payment-options step on top of PaymentOptionsViewModel. onCreateView
 * inflates and attaches the binding, then onViewCreated subscribes to the view model's one-shot
 * events, which become navigation or a discard dialog, and to its state list, which is drawn
 * through UiStateRenderer. Scroll position feeds onAtTopChanged, which restyles the background and
 * toolbar through updateBackgroundColor. The save action and the loading flag are both passed to
 * the view model.
 */
package com.mivotor.invoices.ui.onboarding.payment_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import bb.FragmentOnboardingPaymentOptionsBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.main.more.payment_options.PaymentOptionsViewModel

import dagger.hilt.android.AndroidEntryPoint

import paymentoptions.PaymentOptionsEvent as Event

import l.LiveDataObserver

import pc.ViewBindingAttacher

import pd.OnboardingScreen
import pd.ToolbarSetup

import qn.ClickListenerExtensions

import s6.Bundles
import qd.TrackingHelper
import xe.UiStateRenderer
import xe.InsetsApplier

@AndroidEntryPoint
class OnboardingPaymentOptionsFragment :
    Hilt_OnboardingPaymentOptionsFragment<FragmentOnboardingPaymentOptionsBinding>(), OnboardingScreen {

    val viewModel by viewModels<PaymentOptionsViewModel>()


    /**
     * The loading flag goes straight to the view model's observeStripeStateForSave; nothing in the
     * view changes here.
     */
    override fun setLoading(loading: Boolean) {
        viewModel.observeStripeStateForSave(loading)
    }
    override fun getScrollViewId() = R.id.nestedScrollView
    override fun updateBackgroundColor(withBackground: Boolean) {

        ui {

            // Wide layouts tint the toolbar, narrow ones toggle its elevation
            if (ClickListenerExtensions.isWideFormat(v0())) {


                // When withBackground is true this resolves appColorBackground, otherwise
                // appColorSurface; the one resolved colour goes to both the screen and the toolbar
                // so the two match.
                val backgroundColor = ClickListenerExtensions.resolveColor(
                    v0(), if (withBackground) R.attr.appColorBackground else com.simple.invoice.maker.R.attr.appColorSurface
                )
                setScreenBackgroundColor(backgroundColor)
                toolbar?.setBackgroundColor(backgroundColor)
            }else{
                // With background the toolbar lies flat at elevation 0; without it, 4 dp converted
                // to pixels gives it a raised edge.
                toolbar?.setElevation(if(withBackground)0f else ClickListenerExtensions.dpToPx(4))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container; the binding is handed to ViewBindingAttacher before its
        // root becomes the fragment's view.
        val binding = FragmentOnboardingPaymentOptionsBinding.inflate(inflater)
        ViewBindingAttacher(this)(binding)
        return binding.root
    }

    override fun onResume() {
        // The view model hears of the resume before the superclass runs its own resume handling.
        viewModel.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            LiveDataObserver.observeEvents(this@OnboardingPaymentOptionsFragment, events) { event ->
                when (event) {
                    is Event.Close -> navigateBack()
                    is Event.ShowDiscardDialog -> {
                        // Discard (negative button) leaves the screen; Keep editing (positive
                        // button) has an empty handler, so the dialog just closes.
                        MaterialAlertDialogBuilder(v0(), R.style.DiscardDialogTheme)
                            .setMessage(R.string.text_discard_changes)

                            .setNegativeButton(R.string.text_discard) { _, _ ->
                                navigateBack()
                            }
                            .setPositiveButton(R.string.text_keep_editing) { _, _ -> }
                            .show()
                    }

                    is Event.OpenMainNavigation -> navigate(R.id.action_global_main_navigation)
                    is Event.OpenHardPaywall -> navigate(
                        R.id.action_payment_options_to_hard_paywall,
                        Bundles.of("place", "onboarding"),
                    )

                    is Event.OpenPaymentInstructions -> {
                        // The destination must read the instructions under this exact key.
                        navigate(R.id.action_payment_options_to_payment_instruction,
                            Bundle().apply {
                                putString("Editor.PAYMENT_INSTRUCTIONS_EXTRA", event.paymentInstructions)
                            }
                        )


                    }

                    is Event.StripeConnection -> {
                        // Both Stripe destinations get the place "payment_options"; isConnected
                        // picks the connected screen over the connect screen.
                        val args = Bundles.of("place", "payment_options")
                        navigate(
                            if (event.isConnected) R.id.action_global_stripeConnectedFragment else R.id.action_global_stripeConnectFragment,
                            args
                        )
                    }
                }
            }


            // Each state list the view model emits is rendered in full.
            LiveDataObserver.observeState(
                this@OnboardingPaymentOptionsFragment,
                liveDataList
            ) {

                ui(
                    UiStateRenderer(
                        it
                    )
                )
            }
        }


        // Insets, toolbar and tracking are set up only after both observers are in place.
        ui(InsetsApplier(this))

        ToolbarSetup.attach(this)
        TrackingHelper.track(this)
    }

    override fun onSaveAction() {
        // The fragment does not save anything itself; the view model's onCloseClicked handles the
        // action.
        viewModel.onCloseClicked()
    }

    /** At the top the screen has its background; scrolled, the toolbar stands out. */
    override fun onAtTopChanged(atTop: Boolean) = updateBackgroundColor(atTop)
}
