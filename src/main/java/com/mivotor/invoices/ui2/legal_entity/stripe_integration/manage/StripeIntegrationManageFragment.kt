/*
 * Runs the screen for managing a legal entity's Stripe integration by inflating its binding,
 * binding click listeners and turning the view model's events into UI actions. A back press calls
 * viewModel.submit(), which emits either Loading or Idle. handleEvent maps each event to one step:
 * Idle closes the screen when it is the last destination, Failure shows a blocking alert, Loading
 * shows a confirmation dialog, Success opens a custom tab, and Updated refreshes the toggle. The
 * view-state list is observed but draws nothing, and errorSubject feeds the shared throwable
 * dialog.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage

import app.viewmodel.UiState as ViewState
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeManageState as Event
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import binders.ClickListenerBinder
import app.ext.openCustomTab
import buttons.SecondaryClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import databinding.StripeIntegrationManageBinding
import databinding.StripeIntegrationManageBinding.inflate
import E6.DialogButtonClickListener
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import stripeui.CheckedChangeListener
import stripeui.DismissClickListener
import stripeui.PrimaryClickListener

class StripeIntegrationManageFragment :
    Hilt_StripeIntegrationManageFragment<StripeIntegrationManageBinding>() {
    val viewModel by viewModels<StripeIntegrationManageViewModel>()

    /**
     * Back does not pop directly: submit() picks a confirmation dialog when the form changed, or
     * closing when it did not.
     */
    override val onBackPressedAction: () -> Unit = { viewModel.submit() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound here, after onCreateView has attached the views that withViews
        // reaches.
        withViews(ClickListenerBinder(this, 4))
        viewModel.apply {
            observeLiveDataList(observedStates, ::updateUI)
            // Events can arrive as null, which handleEvent ignores.
            observeLiveData(events, ::handleEvent)
            observeLiveData(errorSubject, ::showThrowableErrorDialog)
        }
    }

    private fun updateUI(state: ViewState) {
        // The view state needs no rendering on this screen.
    }

    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.Idle -> {
                // Idle comes after a finished save or disconnect, and on back with no changes, so
                // all of these end the screen the same way.
                finishIfLastDestination()
            }
            is Event.Failure -> {
                withViews {
                    val throwable = event.error
                    AlertBuilder(requireNonNullContext()).apply {
                        messageResId = R.string.invoice_preview_error_title
                        linkifyText = false
                        // The user must pick a button because the alert cannot be dismissed by
                        // tapping outside it.
                        cancelable = false
                        // With a null error or message the alert shows no secondary text.
                        secondaryText = throwable?.localizedMessage
                        setPrimaryButtonRes(PrimaryClickListener(this@StripeIntegrationManageFragment), 2132018484)
                        setSecondaryButtonRes(SecondaryClickListener(this@StripeIntegrationManageFragment, 1), R.string.ok)
                    }.build().show(childFragmentManager, "system_dialog")
                }
            }
            is Event.Loading -> {
                MaterialAlertDialogBuilder(requireNonNullContext(), 2132083105)
                    .setMessage(R.string.confirm_action_loading_info)
                    .setNegativeButton(2132018043, DialogButtonClickListener(this, 1))
                    .setPositiveButton(2132018194, DismissClickListener())
                    .show()
            }
            is Event.Success -> {
                openCustomTab("https://stripe.com/")
            }
            is Event.Updated -> {
                withViews {
                    compat.apply {
                        isEnabled = true
                        // The listener is attached after isChecked is set, so applying the loaded
                        // value is not reported to it as a user toggle.
                        isChecked = event.enabled
                        setOnCheckedChangeListener(
                            CheckedChangeListener(
                                this@StripeIntegrationManageFragment
                            )
                        )
                    }
                }
            }
            null -> Unit
        }
    }
}
