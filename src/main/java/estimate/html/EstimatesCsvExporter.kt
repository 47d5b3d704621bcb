/*
 * Exports estimates as CSV text. The first row holds localized column titles, followed by one row
 * per estimate whose dates, amounts and percentages use the number formatter that matches that
 * estimate's UI format. Returns null when the DAO lists no estimates, so it never produces text
 * with only a header.
 */
package estimate.html

import app.clients.search.CsvWriter
import app.di.AppUtils
import app.format.BaseNumberFormatter
import app.format.DatePatterns
import app.format.DefaultAmountFormatter
import app.format.EuropeanNumberFormatter
import app.format.GbNumberFormatter
import app.format.UsNumberFormatter
import com.mivotor.invoices.R
import app.format.UiFormatter
import app.text.toCsvValue

class EstimatesCsvExporter(val source: EstimatesSource) {

    fun export(): String? {
        val estimates = source.estimatesRepository.listEstimateNumbers()
        if (estimates.isEmpty()) {
            return null
        }
        val csvBuilder = StringBuilder()
        // Column titles come from the context's string resources, so their wording follows the
        // app's current locale. Each title is passed to CsvWriter.appendField with a quote before
        // it and a quote and comma after it. The last title is written by hand without a trailing
        // comma, which gives thirteen columns to match the thirteen cells in each data row.
        with(source.context) {
            CsvWriter.appendField("\"", getString(R.string.estimate_number), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.estimate_issue_date), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.company), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.client_label), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.items), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.estimate_subtotal), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.estimate_discount), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.tax_name), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.estimate_tax_rate), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.shipping_address), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.estimate_shipping_amount), "\",", csvBuilder)
            CsvWriter.appendField("\"", getString(R.string.estimate_total), "\",", csvBuilder)
            csvBuilder.append("\"" + getString(R.string.estimate_payment_instructions) + "\"")
            csvBuilder.append('\n')
        }

        for (estimate in estimates) {
            // A null UI format uses the same DefaultAmountFormatter as CANADA_FORMAT. The when is
            // an expression with no else branch, so any new UiFormatter value needs its own branch
            // here.
            val formatter: BaseNumberFormatter = when (estimate.uiFormatter) {
                UiFormatter.CANADA_FORMAT -> DefaultAmountFormatter()
                UiFormatter.US_FORMAT -> UsNumberFormatter()
                UiFormatter.EU_FORMAT -> EuropeanNumberFormatter()
                UiFormatter.UK_FORMAT -> GbNumberFormatter()
                null -> DefaultAmountFormatter()
            }
            // Values are wrapped in quotes; quotes inside company, client, item and instruction
            // values are doubled so they stay in their cell.
            csvBuilder.append("\"${estimate.number}\",")
            csvBuilder.append(
                "\"${formatter.formatDate(estimate.issueDate.millis, DatePatterns.ShortDatePattern)}\","
            )
            csvBuilder.append("\"${toCsvValue(estimate.documentLegalEntity?.legalName)}\",")
            csvBuilder.append("\"${toCsvValue(estimate.documentClient?.name)}\",")
            // All items share one cell as "[name : price, name : price]", joined with the default
            // ", " separator. Item names go through toCsvValue, but the formatted prices are
            // inserted as they are.
            csvBuilder.append("\"[${estimate.documentItems.joinToString { "${toCsvValue(it.itemName)} : ${formatter.formatWithSymbol(it.price.dollars, estimate.currency.symbol)}" }}]\",")
            csvBuilder.append(
                "\"${formatter.formatWithSymbol(estimate.subtotal.dollars, estimate.currency.symbol)}\","
            )
            // A missing discount is written as a zero percent, not as an empty cell.
            csvBuilder.append("\"${formatter.formatPercent(estimate.discount?.percentage ?: 0.0)}\",")
            // Only the first tax is exported, as a name cell and a rate cell. With no taxes, the
            // rate is formatted as zero.
            csvBuilder.append("\"${AppUtils.orEmpty(estimate.taxes.firstOrNull()?.name)}\",")
            csvBuilder.append("\"${formatter.formatPercent(estimate.taxes.firstOrNull()?.rate ?: 0.0)}\",")
            csvBuilder.append("\"${estimate.shippingAddress}\",")
            csvBuilder.append(
                "\"${formatter.formatWithSymbol(estimate.shippingAmount?.dollars, estimate.currency.symbol)}\","
            )
            // The total cell ends with a comma because the payment-instructions cell that follows
            // closes the row.
            csvBuilder.append(
                "\"${formatter.formatWithSymbol(estimate.total.dollars, estimate.currency.symbol)}\","
            )
            csvBuilder.append("\"${toCsvValue(estimate.paymentInstructions)}\"")
            csvBuilder.append('\n')
        }
        return csvBuilder.toString()
    }
}
