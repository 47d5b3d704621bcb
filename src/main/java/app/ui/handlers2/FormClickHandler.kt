/*
 * Click handler whose base selects one of four actions on the object held in fragment: closing the
 * payment instructions screen, writing the second address line, opening the search field, or
 * saving the onboarding business details. For bases 1 and 2, fragment is not a fragment but a
 * String or a MainBinding. Only base 1 reads the click argument, which must then be an Address.
 * Each cast is unchecked, so a value of the wrong type throws ClassCastException.
 */
package app.ui.handlers2

import app.databinding.MainBinding
import app.ext.focusAndShowKeyboard
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsAction
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsFragment
import com.mivotor.invoices.ui2.onboarding.step_business_details.BusinessDetailsState
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingEvent
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment
import com.mivotor.invoices.ui2.onboarding.step_business_details.SaveLegalEntityErrorHandler
import com.mivotor.invoices.ui2.onboarding.step_business_details.SaveLegalEntityLambda
import app.logging.AppLogger
import app.onboarding.DualActionLambda as LegalEntityPropertiesBlock
import utils.clearSpaces

class FormClickHandler(
    val fragment: Any?,
    val base: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (base) {
            0 -> {
                // The click argument is ignored here; only the saved instruction texts decide the
                // action.
                val model = (fragment as PaymentInstructionsFragment).viewModel
                val events = model.eventChannel
                // When neither key is set, both reads are null and compare equal, so the screen
                // emits Cancel.
                val stateHandle = model.savedStateHandle
                // Unchanged instructions close directly, edited ones ask before discarding.
                events.setValue(
                    if (stateHandle.get<String>("Editor.PAYMENT_INSTRUCTIONS_EXTRA") ==
                        stateHandle.get<String>("Editor.PAYMENT_INSTRUCTIONS_GENERATED_EXTRA")
                    ) {
                        PaymentInstructionsAction.Cancel.INSTANCE
                    } else {
                        PaymentInstructionsAction.Clear.INSTANCE
                    },
                )
            }
            // A null text stores null; otherwise the text is stored with its spaces cleared.
            1 -> (p1 as Address).addressLine2 = (fragment as String?)?.clearSpaces()
            2 -> (fragment as MainBinding).also { binding ->
                binding.searchView.showSearch(true)
                binding.searchView.searchEditText.focusAndShowKeyboard()
            }
            else -> {
                val model = (fragment as OnboardingStepBusinessDetailsFragment).viewModel
                // Reading legalEntity once keeps the null check and the copy on the same value.
                val current = model.legalEntity
                // Without a loaded legal entity there is nothing to copy the edits onto, so the
                // save stops with UnknownError.
                val entity = if (current != null) {
                    val legalName = model.legalName
                    // showsAllFields decides which fields are kept. When it is false, address,
                    // email, phone and website become null in the copy, so the save clears them
                    // and keeps only the legal name.
                    val address = when (model.showsAllFields()) {
                        true -> Address(
                            addressLine1 = model.addressLine1,
                            addressLine2 = model.addressLine2,
                            city = model.city,
                            country = model.country,
                            postalCode = model.zipCode,
                            state = model.state,
                        )
                        false -> null
                    }
                    val email = when (model.showsAllFields()) {
                        true -> model.email
                        false -> null
                    }
                    val phone = when (model.showsAllFields()) {
                        true -> model.phone
                        false -> null
                    }
                    val website = when (model.showsAllFields()) {
                        true -> model.website
                        false -> null
                    }
                    current.copy(
                        address = address,
                        legalName = legalName,
                        email = email,
                        phone = phone,
                        website = website,
                    )
                } else {
                    null
                }
                // Checks run in order: a missing entity, then a blank legal name, then the
                // validator, so the validator never sees a blank name.
                if (entity == null) {
                    model.events().setValue(OnboardingEvent.UnknownError)
                } else if (entity.legalName.isBlank()) {
                    model.events().setValue(OnboardingEvent.FieldRequired)
                } else {
                    val validation = model.validator.validate(entity)
                    if (!validation.isValid) {
                        // Each flag is the negation of its valid field, so true marks a failed
                        // field; e.g. emailValid false with the others true sends
                        // ValidationErrors(true, false, false).
                        model.events().setValue(
                            OnboardingEvent.ValidationErrors(
                                !validation.emailValid,
                                !validation.phoneValid,
                                !validation.websiteValid,
                            ),
                        )
                    }
                    if (validation.isValid) {
                        AppLogger.debug("Saving company $entity")
                        model.analytics.track(
                            "onboarding_businessDetails_save_clicked",
                            LegalEntityPropertiesBlock(entity, 0),
                        )
                        model.state().setValue(BusinessDetailsState.BusinessDetailsSkipped(true))
                        model.launch(
                            SaveLegalEntityLambda(model, entity),
                            SaveLegalEntityErrorHandler(model),
                        )
                    }
                }
            }
        }
    }
}
