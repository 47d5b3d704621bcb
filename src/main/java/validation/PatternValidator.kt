package validation

import java.util.regex.Pattern

/** A text check against one pattern; each validator gives its pattern. */
abstract class PatternValidator {
    abstract fun pattern(): Pattern
}
