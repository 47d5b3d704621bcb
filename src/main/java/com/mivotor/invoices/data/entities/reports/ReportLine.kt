/*
 * Wraps one report row as a list of typed fields, checks it against a report's required types and
 * exposes only the fields whose type is not disabled. Value lookups call first on the visible
 * fields, so an absent or disabled type throws NoSuchElementException.
 */
package com.mivotor.invoices.data.entities.reports

data class ReportLine(private val fields: List<ReportField<*>>) {

    private var disabledTypes: MutableList<ReportField.Type> = mutableListOf()

    fun checkRequiredTypes(requiredTypes: List<ReportField.Type>) {
        if (requiredTypes.size != fields.size) {
            throw RuntimeException("Fields size and requiredTypes size must be a same, requiredTypes: $requiredTypes, fields: $fields")
        }
        if (requiredTypes.isNotEmpty()) {
            requiredTypes.forEach { requiredType ->
                val find = fields.find { it.type == requiredType }
                find ?: throw RuntimeException("All fields must contains required types")
            }
        }
    }

    val reportFields get() = fields.filter { !disabledTypes.contains(it.type) }

    inline fun <reified T> getValue(type: ReportField.Type): T = reportFields.first { it.type == type }.value as T

    fun getFormattedValue(type: ReportField.Type) = reportFields.first { it.type == type }.formattedValue

    /**
     * Sorts in place by each type's order value; a row of zero or one field is left untouched.
     */
    fun orderFields(order: (ReportField.Type) -> Int) {
        if (fields.size > 1) {
            (fields as MutableList).sortBy { order(it.type) }
        }
    }
}
