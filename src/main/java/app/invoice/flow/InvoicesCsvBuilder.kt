/*
 * Builds a CSV export as one string: a header row of localized column titles, then one row for
 * each invoice the DAO lists. Each row uses a formatter built from that invoice's own settings for
 * dates, money and percentages, so the currency and formatting can differ between rows. Fields are
 * quoted and comma-separated, and the last field of each line has no trailing comma before the
 * newline.
 */
package app.invoice.flow

import app.format.DatePatterns
import app.format.createFormatter
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DueType

class InvoicesCsvBuilder(private val deps: CsvExportDeps) {

    /**
     * Returns null, rather than a file with only a header, when the DAO lists no invoices; callers
     * must handle that null.
     */
    fun build(): String? {
        val context = deps.ctx
        val invoices = deps.invoicesRepository.listInvoiceIds()
        if (invoices.isEmpty()) return null
        return buildString {
            // The header holds 17 columns in the same order as the 17 values written for each
            // invoice below; adding or moving a column means changing both places.
            appendField(context.getString(R.string.invoice_title))
            appendField(context.getString(R.string.date_issued))
            appendField(context.getString(R.string.due_date))
            appendField(context.getString(R.string.bill_from))
            appendField(context.getString(R.string.client))
            appendField(context.getString(R.string.line_items))
            appendField(context.getString(R.string.pref_title_subtotal))
            appendField(context.getString(R.string.pref_title_discounts))
            appendField(context.getString(R.string.pref_title_tax_name))
            appendField(context.getString(R.string.pref_title_taxes))
            appendField(context.getString(R.string.delivery_address))
            appendField(context.getString(R.string.tracking_number))
            append("\"${context.getString(R.string.shipping)}\",")
            appendField(context.getString(R.string.total))
            appendField(context.getString(R.string.paid))
            appendField(context.getString(R.string.amount_due))
            // The final header is written without a trailing comma, so the header row ends before
            // the newline.
            append("\"${context.getString(R.string.payment_info)}\"")
            append('\n')

            // Values are wrapped in quotes; embedded quotes in business and client names, item names
            // and payment instructions are doubled so they stay inside their field.
            invoices.forEach { invoice ->
                val amountFormatter = invoice.uiFormatter.createFormatter()
                append("\"${invoice.number}\",")
                append("\"${amountFormatter.formatDate(invoice.issueDate.millis, DatePatterns.DateTimePattern)}\",")
                (when (invoice.dueType) {
                    // For ON_RECEIPT, the due column repeats the issue date. Other due types use
                    // dueDate, and a missing dueDate becomes an empty quoted field through
                    // orEmpty.
                    DueType.ON_RECEIPT -> amountFormatter.formatDate(invoice.issueDate.millis, DatePatterns.DateTimePattern)
                    else -> invoice.dueDate?.let { amountFormatter.formatDate(it.millis, DatePatterns.DateTimePattern) }
                }).orEmpty().also { appendField(it) }
                append("\"${invoice.documentLegalEntity?.legalName.orEmpty().replace("\"", "\"\"")}\",")
                append("\"${invoice.documentClient?.name.orEmpty().replace("\"", "\"\"")}\",")
                // All items go into one field as a bracketed, comma-separated list. For example,
                // items Pen and Ink give [Pen : price, Ink : price], with each price formatted
                // with the currency symbol. The inner commas stay inside the surrounding quotes.
                append("\"[${invoice.documentItems.joinToString { "${it.itemName.replace("\"", "\"\"")} : ${amountFormatter.formatWithSymbol(it.price.dollars, invoice.currency.symbol)}" }}]\",")
                append("\"${amountFormatter.formatWithSymbol(invoice.subtotal.dollars, invoice.currency.symbol)}\",")
                // A missing discount is written as 0 percent rather than left blank.
                append("\"${amountFormatter.formatPercent(invoice.discount?.percentage ?: 0.0)}\",")
                // Only the first tax is exported. When the invoice has no taxes, its name falls
                // back to empty and its rate to 0.
                append("\"${invoice.taxes.firstOrNull()?.name.orEmpty()}\",")
                append("\"${amountFormatter.formatPercent(invoice.taxes.firstOrNull()?.rate ?: 0.0)}\",")
                append("\"${invoice.shippingAddress}\",")
                append("\"${invoice.shippingTrackNumber.orEmpty()}\",")
                // shippingAmount can be null here, and the resulting null dollars value is passed
                // straight to formatWithSymbol.
                append("\"${amountFormatter.formatWithSymbol(invoice.shippingAmount?.dollars, invoice.currency.symbol)}\",")
                // The total, paid and balance-due columns print the invoice's stored values;
                // nothing is recomputed here.
                append("\"${amountFormatter.formatWithSymbol(invoice.total.dollars, invoice.currency.symbol)}\",")
                append("\"${amountFormatter.formatWithSymbol(invoice.paid.dollars, invoice.currency.symbol)}\",")
                append("\"${amountFormatter.formatWithSymbol(invoice.balanceDue.dollars, invoice.currency.symbol)}\",")
                // Payment instructions end the row, so no comma follows them before the newline.
                append("\"${invoice.paymentInstructions.orEmpty().replace("\"", "\"\"")}\"")
                append('\n')
            }
        }
    }

    // Appends a quoted CSV field followed by a comma.
    private fun StringBuilder.appendField(value: String) {
        // For example, the value Acme "West" is written as "Acme ""West""" followed by a comma.
        append("\"${value.replace("\"", "\"\"")}\",")
    }
}
