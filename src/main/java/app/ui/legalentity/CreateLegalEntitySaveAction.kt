/*
 * Handles saving on the create-legal-entity screen. It builds an entity from the view model's form
 * fields and checks it, then either launches the save or reports which fields failed.
 */
package app.ui.legalentity

import android.view.View

import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.legal_entity.create.saveEntity
import com.mivotor.invoices.ui2.legal_entity.create.ScreenEffect

class CreateLegalEntitySaveAction(private val fragment: CreateLegalEntityFragment) : Function1<View, Unit> {
  override fun invoke(it: View) {
    with(fragment.viewModel) {
      val legalEntity = emptyLegalEntity.createDefault().copy(
          address = Address(
              addressLine1 = formAddressLine1,
              addressLine2 = formAddressLine2,
              city = formCity,
              country = formCountry,
              postalCode = formZip,
              state = formState
          ),
          legalName = formBusinessName,
          email = formEmail,
          phone = formPhone,
          signature = formSignature,
          website = formWebsite,
          taxNumber = formTaxId,
          industryName = formIndustryName,
          industryGroup = formIndustryGroup
      )

      // A blank legal name exits with ScreenEffect.Retry before either validator runs, so no field
      // errors are reported in that case.
      if (legalEntity.legalName.isBlank()) {
        eventChannel.value = ScreenEffect.Retry
        return
      }

      val validation = legalEntityValidator.validate(legalEntity)
      val industryValid = requiredNotEmptyValidator.validate(
          legalEntity.industryName,
          legalEntity.industryGroup
      )
      // Both checks must pass. saveEntity runs inside launchWithErrorHandler, so its failures
      // reach the view model's errorHandler.
      if (validation.isValid && industryValid) {
        launchWithErrorHandler({ saveEntity(this@with, legalEntity) }, errorHandler)
      } else {
        // Each flag negates a check, so true marks a field in error; for example, a bad email with
        // a valid industry gives false, true, then the phone and website flags.
        eventChannel.setValue(
            ScreenEffect.ValidationChanged(
                !industryValid,
                !validation.emailValid,
                !validation.phoneValid,
                !validation.websiteValid
            )
        )
      }
    }
  }
}
