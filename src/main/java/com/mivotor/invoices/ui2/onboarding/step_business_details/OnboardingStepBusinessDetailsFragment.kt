/*
 * Screen for the business-details onboarding step. It inflates the binding, wires the next button
 * and the form listeners to the view model, and then observes two streams. States from liveSources
 * switch the loading and additional-info views, while one-time events drive dialogs, form filling,
 * field errors and navigation. When a save fails, a dialog lets the user retry with saveData or
 * cancel with skipDetails.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import app.databinding.BusinessDetailsBinding
import app.onboarding.BindBusinessDetailsViewsLambda
import app.ext.focusAndShowKeyboard
import app.ext.hideKeyboard
import app.ext.navigateSafely
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import com.mivotor.invoices.ui2.onboarding.step_business_details.BusinessDetailsState as ViewState
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingEvent as Event

class OnboardingStepBusinessDetailsFragment : Hilt_OnboardingStepBusinessDetailsFragment<BusinessDetailsBinding>() {
    /**
     * The viewModels() delegate scopes the view model to this fragment, so it outlives
     * configuration changes.
     */
    val viewModel by viewModels<OnboardingStepBusinessDetailsViewModel>()

    /**
     * The binding goes to attachViews before its root is returned; inflating without the container
     * means no parent layout params are applied here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = BusinessDetailsBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        withViews {
            // The button only asks the view model to save; the result comes back through the state
            // and event observers below.
            btnGoNext.setOnClickListener { viewModel.saveData() }
        }
        // The form's listeners: the typed fields go to the view model, next saves through them.
        withViews(BindBusinessDetailsViewsLambda(this))

        // Each emission from liveSources goes to updateUI, and a null state does nothing.
        observeLiveDataList(viewModel.liveSources, ::updateUI)
        // Events go to handleEvent; a null event is ignored.
        observeLiveData(viewModel.getEvents(), ::handleEvent)
    }

    private fun updateUI(state: ViewState?) {
        state?.let {
            // Only these two states change the screen, and any other state is ignored; a skipped
            // state shows the loading view while skip is true.
            if (it is ViewState.BusinessDetailsSkipped) {
                withViews {
                    loadingView.isVisible = it.skip
                }
            } else if (it is ViewState.BusinessDetailsSaved) {
                withViews {
                    // A saved state shows the additional-info block only when isValid is true, and
                    // it hides the keyboard either way.
                    additionalInfoContainer.isVisible = it.isValid
                    hideKeyboard()
                }
            }
        }
    }

    private fun handleEvent(event: Event?) {
        event?.let {
            when ((it)) {
                is Event.NavigateBack ->
                    finishIfLastDestination()
                is Event.ErrorDialogEvent -> {
                    // The dialog is not cancelable, so the user must choose retry, which calls
                    // saveData again, or cancel, which calls skipDetails.
                    AlertBuilder(requireNonNullContext()).apply {
                        messageResId = R.string.onboarding_step_two_api_fail_warning
                        linkifyText = false
                        secondaryText = it.throwable.message
                        cancelable = false
                        setPrimaryButtonRes({
                            viewModel.saveData()
                        }, R.string.retry)
                        setSecondaryButtonRes({
                            viewModel.skipDetails()
                        }, R.string.action_cancel)
                    }.build().show(childFragmentManager, "system_dialog")
                }

                is Event.FieldRequired -> {
                    // The message fills the required-field template with the lowercased
                    // business-name label, and pressing OK moves focus back to the company-name
                    // field.
                    showErrorDialog(
                        getString(R.string.text_error_field_is_required,
                            getString(R.string.text_business_name).lowercase()
                        ),
                        okAction = {
                            withViews {
                                etCompanyName.requestFocus()
                            }
                        }
                    )
                }

                is Event.UnknownError -> {
                    showErrorDialog(getString(R.string.text_unknown_error))
                }

                is Event.FormFilled -> {
                    withViews {
                        // Null values from the event clear the field and replace whatever the
                        // user had typed.
                        etCompanyName.setText(it.businessName.orEmpty())
                        etEmail.setText(it.email.orEmpty())
                        etPhone.setText(it.phone.orEmpty())
                        etWebsite.setText(it.website.orEmpty())
                        etAddressLine1.setText(it.addressLine1.orEmpty())
                        etAddressLine2.setText(it.addressLine2.orEmpty())
                        etCity.setText(it.city.orEmpty())
                        etState.setText(it.state.orEmpty())
                        etPostalCode.setText(it.postalCode.orEmpty())
                        etCountry.setText(it.country.orEmpty())
                        // Every fill ends with focus and the keyboard on the company name.
                        etCompanyName.focusAndShowKeyboard()
                        additionalInfoCheckbox.isChecked = it.isAdditionalInfoChecked
                    }
                }
                is Event.NavigateUp -> {
                    findNavController().navigateSafely(R.id.action_step_two_to_step_three_nav)
                }
                is Event.ValidationErrors -> {
                    withViews {
                        // setError takes each flag as it is, so each field's error is set or
                        // cleared by its own flag on every event.
                        etEmail.setError(it.emailInvalid)
                        etPhone.setError(it.phoneInvalid)
                        etWebsite.setError(it.websiteInvalid)
                        // Failed labels are collected in order: email, phone, website. For
                        // example, if email and website fail, their lowercased labels are joined
                        // with ", " into the dialog's detail text.
                        val fails = mutableListOf<String>()
                        if(it.emailInvalid) fails.add(getString(R.string.text_email).lowercase())
                        if(it.phoneInvalid) fails.add(getString(R.string.text_phone).lowercase())
                        if(it.websiteInvalid) fails.add(getString(R.string.text_website).lowercase())
                        // The dialog also appears when no flag is set, and then its detail text is
                        // empty.
                        showErrorDialog(getString(R.string.text_error_validation), fails.joinToString())
                    }
                }
            }
        }
    }
}
