package app.legalentity.businessdetails

import app.ui.bindings.SignatureUploadedCallback
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.BusinessDetailsEvent
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.LoadIndustryNameCoroutine

// Loads the legal entity named in the saved arguments into the form fields and shows it.
suspend fun loadLegalEntity(model: EditLegalEntityBusinessDetailsViewModel): Unit =
  with(model) {
    // Throws if the argument is absent or the repository returns no entity, so the steps below
    // always see a loaded entity.
    val legalEntity = requireNotNull(
      legalEntityRepository.getLegalEntity(
        requireNotNull(savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))
      )
    )

    legalName = legalEntity.legalName
    taxNumber = legalEntity.taxNumber
    // Address fields stay null when the entity has no address.
    country = legalEntity.address?.country
    addressLine1 = legalEntity.address?.addressLine1
    addressLine2 = legalEntity.address?.addressLine2
    city = legalEntity.address?.city
    state = legalEntity.address?.state
    formPostalCode = legalEntity.address?.postalCode
    industryGroup = legalEntity.industryGroup
    industryName = legalEntity.industryName
    email = legalEntity.email
    phone = legalEntity.phone
    website = legalEntity.website
    signature = legalEntity.signature

    // Fields must be assigned first because Loaded reads most values back from the view model
    // properties.
    stateLiveData().i(EditBusinessDetailsState.Loaded(
      legalEntity.legalName,
      taxNumber,
      country,
      addressLine1,
      addressLine2,
      city,
      state,
      formPostalCode,
      email,
      phone,
      website
    ))

    // The logo event uses the signature just assigned, so it must follow that assignment.
    eventsLiveData.i(BusinessDetailsEvent.LogoSelected(fileStorage.uriFor(signature)))

    // The industry name is resolved afterwards in its own coroutine, with kind 2 of the upload
    // callback handling errors.
    launchWithErrorHandler(
      LoadIndustryNameCoroutine(this, null),
      SignatureUploadedCallback(this, 2))
  }
