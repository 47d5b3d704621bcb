/*
 * Builds two payment reports from invoices that the document DAO loads for a filter's currency and
 * date range. The journal has one line per payment, giving its date, the invoice date and number,
 * the client, the amount and the payment-method label. The monthly report walks whole months from
 * the start date and reloads invoices for each month. For each month it sums payments received,
 * balances still open on overdue invoices and open balances on other invoices that have a status.
 * Display strings come from the injected formatters and the label lookup.
 */
package app.reports

import app.ext.fromMillisUtc
import app.invoice.flow.MoneyAmountFormatter
import app.startup.LocalizedDateFormatter
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportFilter
import com.mivotor.invoices.data.entities.reports.ReportLine
import com.mivotor.invoices.data.entities.reports.payments.PaymentsJournalReport
import com.mivotor.invoices.data.entities.reports.payments.PaymentsReport
import data.dao.PaymentReportProvider
import java.util.Date
import app.logging.AppLogger
import org.joda.time.DateTime
import org.joda.time.Months
import payments.PaymentMethodLabels
import saldo.utils.entities.Money

class JournalReportBuilder(private val getPaymentTypeLabel: PaymentMethodLabels, private val formatPrice: MoneyAmountFormatter, private val dateFormatter:LocalizedDateFormatter, database: Database) : PaymentReportProvider {
    /**
     * The DAO is obtained once at construction, and every report call queries through it.
     */
    private val invoiceDao = database.documentDao()

    /**
     * sortedWith is stable, so lines that ReportLineDateComparator ranks as equal keep the invoice
     * order set by InvoiceComparator.
     */
    override fun getPaymentsJournal(reportFilter: ReportFilter): PaymentsJournalReport {
        val lines = arrayListOf<ReportLine>()

        // One line per payment of every invoice in the filtered period
        loadInvoices(reportFilter).sortedWith(InvoiceComparator())
                .forEach { invoice ->

                    invoice.payments.forEach { payment ->

                        lines.add(ReportLine(mutableListOf(
                                ReportField(ReportField.Type.DATE, payment.createdAt, dateFormatter.format(fromMillisUtc(payment.createdAt))),
                                ReportField(ReportField.Type.INVOICE_DATE, Date(invoice.issueDate.millis).time, dateFormatter.format(invoice.issueDate)),
                                ReportField(ReportField.Type.INVOICE_NUMBER, invoice.number),
                                ReportField(ReportField.Type.CLIENT, invoice.documentClient?.name
                                        ?: ""),
                                ReportField(ReportField.Type.TOTAL, payment.amount, formatPrice.format(payment.amount, reportFilter.currency.symbol)),
                                ReportField(ReportField.Type.PAYMENT_TYPE, payment.type, getPaymentTypeLabel.labelFor(payment.type))
                        )))
                    }
                }

        // Invoices without payments add no lines, so a period with no payments gives an empty
        // journal.
        return PaymentsJournalReport(lines.sortedWith(ReportLineDateComparator()))
    }

    /**
     * monthsBetween counts only whole months, so a partial trailing month is dropped. For example,
     * a 15th-to-20th span two months apart gives two lines, and a span shorter than a month gives
     * none.
     */
    override fun getPaymentsReport(reportFilter: ReportFilter): PaymentsReport {
        val lines = arrayListOf<ReportLine>()
        val dateFrom = DateTime(reportFilter.startDate)
        val dateTo = DateTime(reportFilter.endDate)

        for (i in 0 until Months.monthsBetween(dateFrom, dateTo).months){

            // Each window starts i months after the start date, keeping its day and time rather
            // than moving to the first of the calendar month.
            val monthStartDate = dateFrom.plusMonths(i)
            val monthEndDate = monthStartDate.plusMonths(1)

            AppLogger.logger.debug("getPaymentsReport. Month number: $i make line ${monthStartDate.toString("dd.MM.yyyy HH.mm.ss")} - ${monthEndDate.toString("dd.MM.yyyy HH.mm.ss")}")

            // A new query is made for each month with the same currency, so the DAO is called once
            // per month line.
            val invoices = loadInvoices(ReportFilter(reportFilter.currency, monthStartDate.millis, monthEndDate.millis))


            // Counts every payment on the invoices loaded for this window, with no check on each
            // payment's own date.
            val paid = invoices.fold(Money(0L), {acc, invoice -> acc + invoice.payments.fold(Money(0L), { paymentsSum, payment -> paymentsSum + payment.amount})})
            // Invoices with a null status fall into neither waiting nor overdue.
            val waiting = invoices.fold(Money(0L), {acc, invoice ->
                if (invoice.statusTwo != null && invoice.statusTwo != "Overdue")
                    acc + (invoice.total - invoice.paid)
                else acc + Money.ZERO
            })

            // Only the exact, case-sensitive status "Overdue" counts here.
            val overdue = invoices.fold(Money(0L), { acc, invoice ->
                if (invoice.statusTwo == "Overdue") acc + (invoice.total - invoice.paid)
                else acc + Money.ZERO
            })

            AppLogger.logger.debug("getPaymentsReport add line for month ${monthStartDate.monthOfYear().asText}")

            // The value holds the month index i. The label is formatted from the same date as
            // monthStartDate, using the pattern "MMM yy".
            lines.add(ReportLine(mutableListOf(
                    ReportField(ReportField.Type.MONTH_IDX, i, dateFrom.plusMonths(i).toString("MMM yy")),
                    ReportField(ReportField.Type.RECEIVED, paid, formatPrice.format(paid, reportFilter.currency.symbol)),
                    ReportField(ReportField.Type.OVERDUE, overdue, formatPrice.format(overdue, reportFilter.currency.symbol)),
                    ReportField(ReportField.Type.WAITING, waiting, formatPrice.format(waiting, reportFilter.currency.symbol))
            )))

        }

        return PaymentsReport(lines)
    }

    fun loadInvoices(filter: ReportFilter): List<Invoice> {
        // The DAO takes its arguments in the order start date, currency code, end date, and each
        // row is mapped to an Invoice.
        return invoiceDao.getInvoicesByClientAndDate(filter.startDate, filter.currency.code, filter.endDate).map { it.toInvoice() }
    }

}
