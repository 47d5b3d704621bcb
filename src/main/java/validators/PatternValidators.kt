package validators

import validation.PatternValidator

/**
 * An optional field: empty passes, anything else must match the validator's pattern.
 */
fun PatternValidator.isValid(value: String?): Boolean =
    value.isNullOrEmpty() || pattern().matcher(value).matches()
