package validation

import java.util.regex.Pattern

/**
 * A field validator whose rule is one regular expression (e-mail, phone, web address).
 */
abstract class PatternValidator {
    abstract fun pattern(): Pattern
}
