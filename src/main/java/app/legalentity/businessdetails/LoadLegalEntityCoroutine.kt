/*
 * Reads the legal entity ID from saved state and fetches the entity. It copies the entity into the
 * view model's form properties, then emits a Loaded state, posts the signature URI and starts
 * resolving the industry name. The form properties must be set before Loaded is built, because
 * most of its arguments are read back from them.
 */
package app.legalentity.businessdetails

import com.mivotor.invoices.ui2.legal_entity.edit.business_details.BusinessDetailsEvent
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.LoadIndustryNameCoroutine

// Loads the legal entity named in the saved arguments into the form fields and shows it.
suspend fun loadLegalEntity(model: EditLegalEntityBusinessDetailsViewModel): Unit =
  with(model) {
    // A missing ID or a missing entity throws IllegalArgumentException, so the load stops before
    // any form field is written.
    val legalEntity = requireNotNull(
      getLegalEntity(
        requireNotNull(savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))
      )
    )

    formBusinessName = legalEntity.legalName
    formTaxNumber = legalEntity.taxNumber
    // A null address leaves the country and every address field null.
    formCountry = legalEntity.address?.country
    formAddressLine1 = legalEntity.address?.addressLine1
    formAddressLine2 = legalEntity.address?.addressLine2
    formCity = legalEntity.address?.city
    formState = legalEntity.address?.state
    formPostalCode = legalEntity.address?.postalCode
    formIndustryGroup = legalEntity.industryGroup
    formIndustryName = legalEntity.industryName
    formEmail = legalEntity.email
    formPhone = legalEntity.phone
    formWebsite = legalEntity.website
    formSignature = legalEntity.signature

    // Industry group, industry name and signature are not passed in Loaded.
    stateEvents.send(EditBusinessDetailsState.Loaded(
      legalEntity.legalName,
      formTaxNumber,
      formCountry,
      formAddressLine1,
      formAddressLine2,
      formCity,
      formState,
      formPostalCode,
      formEmail,
      formPhone,
      formWebsite
    ))

    // The signature stored in the form is turned into a URI and posted as a LogoSelected event.
    secondEvents.postValue(BusinessDetailsEvent.LogoSelected(getSignatureUri.getSignatureUri(formSignature)))

    // The industry name is resolved afterwards in its own coroutine; its errors go to the sync
    // error stream.
    launchWithErrorHandler(
      { LoadIndustryNameCoroutine(model).load() },
      ::onSyncError)
  }
