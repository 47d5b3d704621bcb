package com.mivotor.invoices.ui2.onboarding.step_business_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import app.databinding.BusinessDetailsBinding
import app.ext.focusAndShowKeyboard
import app.ext.hideKeyboard
import app.ext.navigateSafely
import navigation.navControllerOf
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import com.mivotor.invoices.ui2.onboarding.step_business_details.BusinessDetailsState as ViewState

class OnboardingStepBusinessDetailsFragment : Hilt_OnboardingStepBusinessDetailsFragment<BusinessDetailsBinding>() {
    private val viewModel by viewModels<OnboardingStepBusinessDetailsViewModel>()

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
            // Next only asks the view model to save; navigation follows from the events it emits.
            btnNext.setOnClickListener { viewModel.saveData() }
        }

        observeLiveDataList(viewModel.liveSources, ::updateUI)
        observeLiveData(viewModel.events, ::handleEvent)
    }

    private fun updateUI(state: ViewState?) {
        state?.let {
            // Only the two state types shown change the screen; any other state, or null, is
            // ignored.
            if (it is ViewState.BusinessDetailsSkipped) {
                withViews {
                    loadingView.isVisible = it.showLoading
                }
            } else if (it is ViewState.BusinessDetailsSaved) {
                withViews {
                    additionalInfoContainer.isVisible = it.showAdditionalInfo
                    // Once the details are saved, the keyboard is hidden before the next step
                    // takes over.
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
                    // The dialog is not cancelable, so the user must either retry the save or skip
                    // the details; dismissing without a choice would leave the step stuck.
                    AlertBuilder(requireNonNullContext()).apply {
                        messageResId = R.string.onboarding_step_two_api_fail_warning
                        isLinkifyText = false
                        secondaryText = it.throwable.message
                        isCancelable = false
                        setPrimaryButtonRes(R.string.retry, {
                            viewModel.saveData()
                        })
                        setSecondaryButtonRes(R.string.action_cancel, {
                            viewModel.skipDetails()
                        })
                    }.build().show(childFragmentManager, "system_dialog")
                }

                is Event.FieldRequired -> {
                    showErrorDialog(
                        getString(R.string.text_error_field_is_required,
                            getString(R.string.text_business_name).lowercase()
                        ),
                        onOkClicked = {
                            withViews {
                                // After OK, focus returns to the company name, the field this
                                // event reports as missing.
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
                        // Null values from the event are passed straight to setText and replace
                        // whatever the user had typed.
                        etCompanyName.setText(it.companyName)
                        etEmail.setText(it.email)
                        etPhone.setText(it.phone)
                        etWebsite.setText(it.website)
                        etAddress.setText(it.address)
                        etCity.setText(it.city)
                        etPostalCode.setText(it.postalCode)
                        etCountry.setText(it.country)
                        etTaxId.setText(it.taxId)
                        etRegistrationNumber.setText(it.registrationNumber)
                        // Focus moves to the company name only after every field is filled, so the
                        // keyboard opens on the required field.
                        etCompanyName.focusAndShowKeyboard()
                        additionalInfoSwitch.isChecked = it.switchOn
                    }
                }
                is Event.NavigateUp -> {
                    // The navigation goes through navigateSafely, so a repeated NavigateUp event
                    // passes through that helper instead of calling the controller directly.
                    navControllerOf(this).navigateSafely(R.id.action_step_two_to_step_three_nav)
                }
                is Event.ValidationErrors -> {
                    withViews {
                        etCountry.setError(it.emailInvalid)
                        etTaxId.setError(it.phoneInvalid)
                        etRegistrationNumber.setError(it.websiteInvalid)
                        val fails = mutableListOf<String>()
                        if(it.emailInvalid) fails.add(getString(R.string.text_email).lowercase())
                        if(it.phoneInvalid) fails.add(getString(R.string.text_phone).lowercase())
                        if(it.websiteInvalid) fails.add(getString(R.string.text_website).lowercase())
                        // The dialog lists every failed field in one message, joined in the fixed
                        // order email, phone, website; with no flag set the detail text is empty.
                        showErrorDialog(getString(R.string.text_error_validation), fails.joinToString())
                    }
                }
            }
        }
    }
}
