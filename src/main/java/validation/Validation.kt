package validation

import app.di.isValidEmail

object Validation {
    /** An e-mail that is given and is not an address; an empty one is allowed. */
    @JvmStatic
    fun isInvalidEmail(email: String?): Boolean = !email.isNullOrBlank() && !isValidEmail(email)
}
