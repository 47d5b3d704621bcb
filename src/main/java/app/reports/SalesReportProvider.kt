/*
 * Builds three sales reports (by item, by client, and a per-invoice journal) from the invoices
 * stored in the database. Each public method first calls getFilteredInvoices, so all three reports
 * see the same date range, currency and draft filter. Each report is a list of ReportLine rows
 * made of ReportField values; money fields carry both the raw Money and a string formatted with
 * the filter currency's symbol. No state is kept between calls apart from the injected
 * collaborators, so the methods can be called in any order.
 */
package app.reports

import android.content.Context
import app.invoice.flow.MoneyAmountFormatter
import app.startup.LocalizedDateFormatter
import com.mivotor.invoices.R
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportFilter
import com.mivotor.invoices.data.entities.reports.ReportLine
import com.mivotor.invoices.data.entities.reports.sales.SalesByClientReport
import com.mivotor.invoices.data.entities.reports.sales.SalesByItemReport
import com.mivotor.invoices.data.entities.reports.sales.SalesJournalReport
import data.dao.SalesReportProvider as SalesReportRepository
import saldo.utils.entities.Money
import java.text.DecimalFormat
import java.util.Date

class SalesReportProvider(
    private val ctx: Context,
    private val formatPrice: MoneyAmountFormatter,
    private val dateFormatter: LocalizedDateFormatter,
    database: Database
) : SalesReportRepository {

    /**
     * The document DAO is taken once at construction and reused by every report call through
     * getFilteredInvoices.
     */
    private val invoiceDao = database.documentDao()

    override fun getSalesByItem(reportFilter: ReportFilter): SalesByItemReport {
        val invoices = getFilteredInvoices(reportFilter)
        // The item report works on invoice lines rather than invoices, so the lines of all
        // filtered invoices are flattened into one list first.
        val items = mutableListOf<DocumentItem>()
        invoices.forEach {
            items.addAll(it.documentItems)
        }
        // toSortedMap merges keys that its comparator treats as equal, so the thenBy on the
        // natural string order keeps "Pen" and "pen" as separate rows that sit next to each other.
        // groupBy never yields an empty group, so every later division by the group size is safe.
        val itemGroups = items.groupBy { it.itemName }.toSortedMap(CaseInsensitiveComparator().thenBy { it })

        val summaryData = itemGroups.map { pairs ->
            val subTotalSum = pairs.value.map { doc ->
                doc.subtotal
            }.fold(Money.ZERO) { acc, money -> acc + money }
            val totalSum = pairs.value.map { doc ->
                doc.total
            }.fold(Money.ZERO) { acc, money -> acc + money }
            // The tax and discount here are per line (taxAmount and the line's own discount); a
            // missing discount counts as zero.
            val taxSum = pairs.value.map { doc ->
                doc.taxAmount
            }.fold(Money.ZERO) { acc, money -> acc + money }
            val discountSum = pairs.value.map { doc ->
                doc.discount?.amount ?: Money.ZERO
            }.fold(Money.ZERO) { acc, money -> acc + money }
            // This is a plain mean of the line prices, not weighted by quantity: lines priced 10
            // and 20 give 15 even if the first line has a quantity of 5.
            val avgPriceSum =  pairs.value.map { doc ->
                doc.price
            }.fold(Money.ZERO) { acc, money -> acc + money }.div(pairs.value.size)
            val itemQuantity = pairs.value.sumOf { item -> item.qty }
            val itemQuantityText = itemQuantity.let {
                // Only quantities above 1 use the plural string, so 1, 0.5 and 0 all take the
                // singular form. The "#.##" pattern drops trailing zeros, so 3.0 shows as "3" and
                // 2.5 as "2.5".
                if (it > 1.0) {
                    ctx.getString(R.string.items, DecimalFormat("#.##").format(it))
                } else {
                    ctx.getString(R.string.item, DecimalFormat("#.##").format(it))
                }
            }
            val currencySymbol = reportFilter.currency.symbol
            // This counts invoices that have at least one line with this exact name, so an invoice
            // listing the item twice counts once. The match is case-sensitive, in line with the
            // row keys.
            val numberOfInvoices = invoices.count { invoice ->
                invoice.documentItems.any { item ->
                    item.itemName == pairs.key
                }
            }
            val field1 = ReportField(ReportField.Type.ITEM, pairs.key)
            val field2 = ReportField(ReportField.Type.QUANTITY_OF_ITEMS, itemQuantity, itemQuantityText)
            val field3 = ReportField(ReportField.Type.NUMBER_OF_INVOICES, numberOfInvoices)
            val field4 = ReportField(ReportField.Type.AVERAGE_PRICE, avgPriceSum, formatPrice.format(avgPriceSum, currencySymbol))
            val field5 = ReportField(ReportField.Type.SUBTOTAL, subTotalSum, formatPrice.format(subTotalSum, currencySymbol))
            val field6 = ReportField(ReportField.Type.TAX, taxSum, formatPrice.format(taxSum, currencySymbol))
            val field7 = ReportField(ReportField.Type.DISCOUNT, discountSum, formatPrice.format(discountSum, currencySymbol))
            val field8 = ReportField(ReportField.Type.TOTAL, totalSum, formatPrice.format(totalSum, currencySymbol))
            ReportLine(mutableListOf(
                field1,
                field2,
                field3,
                field4,
                field5,
                field6,
                field7,
                field8
            ))
        }
        return SalesByItemReport(lines = summaryData)
    }

    override fun getSalesByClient(reportFilter: ReportFilter): SalesByClientReport {
        val invoices = getFilteredInvoices(reportFilter)
        // Invoices without a client share the null key and end up in one row.
        val clientGroups = invoices.groupBy { it.documentClient?.clientId }.toSortedMap(CaseInsensitiveNullSafeComparator())

        val summaryData = clientGroups.map { pairs ->
            val subTotalSum =  pairs.value.map { doc ->
                doc.subtotal
            }.fold(Money.ZERO) { acc, money -> acc + money }
            // Unlike the item report, the sums here use invoice-level values (totalTax and the
            // invoice discount).
            val taxSum = pairs.value.map { doc ->
                doc.totalTax
            }.fold(Money.ZERO) { acc, money -> acc + money }
            val totalSum = pairs.value.map { doc ->
                doc.total
            }.fold(Money.ZERO) { acc, money -> acc + money }
            val discountTotal = pairs.value.map { doc ->
                doc.discount?.amount ?: Money.ZERO
            }.fold(Money.ZERO) { acc, money -> acc + money }
            val paidSum = pairs.value.map { doc ->
                doc.paid
            }.fold(Money.ZERO) { acc, money -> acc + money }
            // The owed amount is derived from the group's sums, for example total 300 minus paid
            // 120 gives 180.
            val owedSum = totalSum - paidSum

            // The name comes from the first invoice in the group; a group of invoices without a
            // client gets an empty name.
            val clientName = pairs.value.firstOrNull()?.documentClient?.name.orEmpty()
            val currencySymbol = reportFilter.currency.symbol
            val field1 = ReportField(ReportField.Type.CLIENT, clientName)
            val field2 = ReportField(ReportField.Type.NUMBER_OF_INVOICES, pairs.value.size)
            val field3 = ReportField(ReportField.Type.SUBTOTAL, subTotalSum, formatPrice.format(subTotalSum, currencySymbol))
            val field4 = ReportField(ReportField.Type.TAX, taxSum, formatPrice.format(taxSum, currencySymbol))
            val field5 = ReportField(ReportField.Type.DISCOUNT, discountTotal, formatPrice.format(discountTotal, currencySymbol))
            val field6 = ReportField(ReportField.Type.TOTAL, totalSum, formatPrice.format(totalSum, currencySymbol))
            val field7 = ReportField(ReportField.Type.AMOUNT_PAID, paidSum, formatPrice.format(paidSum, currencySymbol))
            val field8 = ReportField(ReportField.Type.AMOUNT_OWED, owedSum, formatPrice.format(owedSum, currencySymbol))

            ReportLine(mutableListOf(field1, field2, field3, field4, field5, field6, field7, field8))
        }
        return SalesByClientReport(lines = summaryData)
    }

    override fun getSalesJournal(reportFilter: ReportFilter): SalesJournalReport {
        val invoices = getFilteredInvoices(reportFilter).sortedWith(InvoiceComparator())

        val summaryData = invoices.map { invoice ->
            val owedAmount = invoice.paid.let { paid ->
                invoice.total.minus(paid)
            }
            // The DATE field stores the issue date as epoch milliseconds for its value, and the
            // localized text for display.
            val date = Date(invoice.issueDate.millis)
            val unixDate = date.time
            val formattedDate = dateFormatter.format(invoice.issueDate)
            val currencySymbol = reportFilter.currency.symbol
            val field1 = ReportField(ReportField.Type.DATE, unixDate, formattedDate)
            val field2 = ReportField(ReportField.Type.INVOICE_NUMBER, invoice.number)
            val field3 = ReportField(ReportField.Type.CLIENT, invoice.documentClient?.name.orEmpty())
            val field4 = ReportField(ReportField.Type.SUBTOTAL, invoice.subtotal, formatPrice.format(invoice.subtotal, currencySymbol))
            val field5 = ReportField(ReportField.Type.TAX, invoice.totalTax, formatPrice.format(invoice.totalTax, currencySymbol))
            // An invoice without a discount shows a zero discount rather than leaving the field
            // out.
            val field6 = ReportField(ReportField.Type.DISCOUNT, invoice.discount?.amount ?: Money.ZERO, formatPrice.format(invoice.discount?.amount ?: Money.ZERO, currencySymbol))
            val field7 = ReportField(ReportField.Type.SHIPPING, invoice.shipping.amount, formatPrice.format(invoice.shipping.amount, currencySymbol))
            val field8 = ReportField(ReportField.Type.TOTAL, invoice.total, formatPrice.format(invoice.total, currencySymbol))
            val field9 = ReportField(ReportField.Type.AMOUNT_PAID, invoice.paid, formatPrice.format(invoice.paid, currencySymbol))
            val field10 = ReportField(ReportField.Type.AMOUNT_OWED, owedAmount, formatPrice.format(owedAmount, currencySymbol))
            ReportLine(mutableListOf(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10))
        }
        return SalesJournalReport(lines = summaryData)
    }

    private fun getFilteredInvoices(filter: ReportFilter): List<Invoice> {
        // The DAO narrows by start and end date, then each record is converted to an Invoice
        // before the in-memory filters run.
        val invoices = invoiceDao.getInvoicesBetween(filter.startDate, filter.endDate).map { it.toInvoice() }
        // Only invoices in the filter's currency are kept, so sums never mix currencies. A draft
        // survives only if it has a paid amount above zero.
        return invoices.filter { it.currency == filter.currency }.filter {
            // remove drafts with no paid amount
            !(it.sentState == CommonDoc.SentState.DRAFT && it.paid.compareTo(Money.ZERO) <= 0)
        }
    }


}
