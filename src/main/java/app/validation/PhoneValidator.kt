/*
 * Accepts phone numbers of 1 to 15 digits with an optional leading plus.
 */
package app.validation

import validation.PatternValidator
import java.util.regex.Pattern

class PhoneValidator : PatternValidator() {
    override fun pattern(): Pattern = PHONE

    companion object {
        /**
         * "+4412" passes; spaces, dashes or 16 digits fail.
         */
        private val PHONE = Pattern.compile("^\\+?[0-9]{1,15}$")
    }
}
