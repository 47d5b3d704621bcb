/*
 * Checks input against the platform's standard email address pattern.
 */
package app.validation

import androidx.core.util.PatternsCompat
import validation.PatternValidator
import java.util.regex.Pattern

class EmailValidator : PatternValidator() {
    override fun pattern(): Pattern = PatternsCompat.EMAIL_ADDRESS
}
