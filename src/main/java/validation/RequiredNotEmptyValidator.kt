package validation

/** Passes only when every given value has text (not null, empty or blank). */
class RequiredNotEmptyValidator {
    fun validate(vararg values: String?): Boolean = values.all { !it.isNullOrBlank() }
}
