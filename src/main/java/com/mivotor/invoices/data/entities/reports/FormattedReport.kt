/*
 * Holds a report as a table of strings, made of a header row, data rows and a totals row, with
 * cells read by row and then column.
 */
package com.mivotor.invoices.data.entities.reports

data class FormattedReport(
        val header: List<String>,
        val data: List<List<String>>,
        val total: List<String>
) {
    /**
     * The header comes first and the total last, so with 3 data rows the header is row 0, the
     * total is row 4 and rowCount is 5.
     */
    val lines: List<List<String>> by lazy {
        val lines = mutableListOf<List<String>>()
        lines.add(header)
        lines.addAll(data)
        lines.add(total)
        lines
    }

    /**
     * The column count comes from the header alone, and data rows are not checked against it.
     */
    val columnCount: Int by lazy {
        header.size
    }

    val rowCount: Int by lazy {
        lines.size
    }

    /**
     * An out-of-range row or column throws IndexOutOfBoundsException.
     */
    fun getField(row: Int, column: Int): String = lines[row][column]
}
