package validators

import validation.PatternValidator

/** An empty value is valid (the field is optional); any other must match the whole pattern. */
fun PatternValidator.isValid(value: String?): Boolean =
    value.isNullOrEmpty() || pattern().matcher(value).matches()
