/*
 * Runs one of several fragment setup or click actions, chosen by the integer i given at
 * construction. invoke casts the fragment, and sometimes the argument p1, to the type that case
 * expects, so a mismatched pairing fails with ClassCastException. Case 0 opens theme settings,
 * case 1 sets up the web view in StripeIntegrationBinding, and case 2 configures the onboarding
 * web view and wires its buttons. Every other value handles the create-client click on the client
 * list. invoke always returns Unit.
 */
package app.settings.lambdas

import app.common.TemplateClickHandler
import app.databinding.OnboardingStepBinding
import app.databinding.StripeIntegrationBinding
import app.estimate.EstimateFragmentClickLambda as EstimateClickHandler
import app.ext.setOnSafeClick
import app.invoices.editcallbacks.FragmentActionLambda
import app.invoices.editcallbacks.ItemActionLambda
import app.onboarding.OnboardingWebViewClient
import app.stripe.ScreenBindingLambda
import app.stripe.StripeWebViewClient
import app.ui.listeners.BankAccountClickHandler
import app.ui.listeners.CardClickHandler
import app.ui.listeners.CheckClickHandler
import app.ui.listeners.EditorUiBinder
import app.ui.listeners.OptionClickHandler
import app.ui.listeners.OtherClickHandler
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.more.settings.SettingsEvent
import com.mivotor.invoices.ui.main.more.settings.SettingsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment
import com.mivotor.invoices.ui2.select_client.SelectClientAction
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
import invoice.ui.handlers.ActionClickHandler
import invoice.ui.handlers.ViewClickHandler

/**
 * Implements Function1 so that instances can be handed to code that expects a one-argument Kotlin
 * lambda.
 */
class FragmentClickLambda(val fragment: BindingBaseFragment<*>, val i: Int) :
    Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (i) {
            0 -> {
                (fragment as SettingsFragment).viewModel.events.setValue(SettingsEvent.ThemeSettingsOpened)
            }

            // p1 must be the StripeIntegrationBinding; JavaScript and automatic window opening are
            // switched on after the client is set.
            1 -> {
                val binding = p1 as StripeIntegrationBinding
                binding.webView.webViewClient =
                    StripeWebViewClient(fragment as StripeIntegrationFragment)
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
            }

            // p1 must be the OnboardingStepBinding; the web view is set to load pages zoomed out
            // to fit its width with a wide viewport, and its zoom controls are hidden.
            2 -> {
                val binding = p1 as OnboardingStepBinding
                val webView = binding.webView
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.displayZoomControls = false
                // An initial scale of 0 leaves scaling to WebView's default behaviour, which works
                // with the two settings above to fit the page to the view.
                webView.setInitialScale(0)
                webView.webViewClient = OnboardingWebViewClient(binding,
                    fragment as OnboardingStepDraveDorFragment)
                // Each template, color and button view gets its own handler, built from the
                // fragment and an integer that this class passes through without reading.
                binding.template1.setOnSafeClick(CardClickHandler(fragment as OnboardingStepDraveDorFragment, 3))
                binding.template2.setOnSafeClick(OtherClickHandler(fragment as OnboardingStepDraveDorFragment,
                    3))
                // Only this handler is passed as a method reference to invoke rather than as the
                // object itself.
                binding.template3.setOnSafeClick(EditorUiBinder(fragment as OnboardingStepDraveDorFragment,
                    4)::invoke)
                binding.template4.setOnSafeClick(EstimateClickHandler(fragment as OnboardingStepDraveDorFragment,
                    1))
                binding.template5.setOnSafeClick(TemplateClickHandler(fragment as OnboardingStepDraveDorFragment,
                    2)
                )
                binding.color1.setOnSafeClick(ViewClickHandler(fragment as OnboardingStepDraveDorFragment,
                    3))
                binding.color2.setOnSafeClick(ActionClickHandler(fragment as OnboardingStepDraveDorFragment,
                    3))
                binding.color3.setOnSafeClick(ScreenBindingLambda(fragment as OnboardingStepDraveDorFragment,
                    2))
                binding.color4.setOnSafeClick(FragmentActionLambda(fragment as OnboardingStepDraveDorFragment,
                    1))
                binding.color5.setOnSafeClick(ItemActionLambda(fragment as OnboardingStepDraveDorFragment,
                    1))
                binding.color6.setOnSafeClick(OptionClickHandler(fragment as OnboardingStepDraveDorFragment,
                    3))
                binding.btnPreview.setOnSafeClick(CheckClickHandler(fragment as OnboardingStepDraveDorFragment,
                    2))
                binding.btnGoNext.setOnSafeClick(BankAccountClickHandler(fragment as OnboardingStepDraveDorFragment,
                    3))
            }

            else -> {
                // The default case requires fragment to be a SelectClientFragment. The analytics
                // event gets one property per loaded client, keyed and valued by its id as text,
                // before BackAction is sent.
                with((fragment as SelectClientFragment).viewModel) {
                    analyticsHub.logEvent("clientsList_createClient_clicked") {
                        properties.putAll(
                            this@with.loadedClientsFlow.value.map {
                                it.client.clientId.toString() to it.client.clientId.toString()
                            }
                        )
                    }
                    actionChannel.setValue(SelectClientAction.BackAction)
                }
            }
        }
        return Unit
    }
}

/** A client's id, by the name the create-client click logs it under. */
private val com.mivotor.invoices.data.entities.Client.clientId: String get() = id
