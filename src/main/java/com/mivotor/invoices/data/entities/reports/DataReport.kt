/*
 * Base class for reports built from ReportLine rows, where each subclass declares through
 * requiredTypes which field types every line must have and in what order.
 */
package com.mivotor.invoices.data.entities.reports

abstract class DataReport(lines: List<ReportLine>) {

    /**
     * This is lazy because it reads the abstract requiredTypes, which may not be initialised yet
     * while the base constructor runs. On first access it checks each line and orders its fields,
     * keyed by each type's index in requiredTypes. It then returns the same list.
     */
    val reportLines: List<ReportLine> by lazy {
        lines.forEach { line ->
            line.checkRequiredTypes(requiredTypes)
            line.orderFields { requiredTypes.indexOf(it) }
        }
        lines
    }

    abstract val requiredTypes: List<ReportField.Type>

    abstract val reportType: ReportType

    /**
     * Calling this runs the lazy line checks on first use.
     */
    fun isEmpty(): Boolean = reportLines.isEmpty()
}
