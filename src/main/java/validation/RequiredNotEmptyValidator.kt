package validation

/**
 * Required fields: valid only when every value has text.
 */
class RequiredNotEmptyValidator {
    fun validate(vararg values: String?): Boolean = values.all { !it.isNullOrBlank() }
}
