/*
 * Checks a legal entity's email, phone and website, each with its own validator, and reports each
 * outcome separately.
 */
package app.onboarding2

import app.validation.EmailValidator
import app.validation.PhoneValidator
import app.validation.WebUrlValidator
import com.mivotor.invoices.data.entities.LegalEntity
import validators.isValid

class LegalEntityValidator(
    val emailValidator: EmailValidator,
    val phoneValidator: PhoneValidator,
    val websiteValidator: WebUrlValidator
) {
    data class Result(
        val emailValid: Boolean,
        val phoneValid: Boolean,
        val websiteValid: Boolean
    ) {
        /**
         * True only when all three fields passed.
         */
        val isValid: Boolean
            get() = emailValid && phoneValid && websiteValid
    }

    /**
     * All three validators always run, so one invalid field doesn't hide another's result.
     */
    fun validate(legalEntity: LegalEntity): Result {
        return Result(
            emailValidator.isValid(legalEntity.email),
            phoneValidator.isValid(legalEntity.phone),
            websiteValidator.isValid(legalEntity.website)
        )
    }
}
