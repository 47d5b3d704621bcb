/*
 * Checks input against the platform's standard web URL pattern.
 */
package app.validation

import androidx.core.util.PatternsCompat
import validation.PatternValidator
import java.util.regex.Pattern

class WebUrlValidator : PatternValidator() {
    override fun pattern(): Pattern = PatternsCompat.WEB_URL
}
