package app.report.config

import android.content.Context
import app.invoice.flow.MoneyAmountFormatter
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.FormattedReport
import com.mivotor.invoices.data.entities.reports.ReportField
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

class ReportFormatter(
  private val ctx: Context,
  private val formatPrice: MoneyAmountFormatter
) {

  /**
   * Turns raw report data into header, body and footer text rows of equal width, one cell per
   * required type.
   */
  fun formatReport(
    dataReport: DataReport,
    currency: Currency
  ): FormattedReport {
    // An empty report yields three empty rows rather than a header with no body.
    if (dataReport.isEmpty()) {
      return FormattedReport(emptyList(), emptyList(), emptyList())
    }
    // First we generate the header depending on the type of each column of the report.
    val headerRowType = dataReport.requiredTypes
    val headerRow = headerRowType.map {
      when (it) {
        ReportField.Type.DATE -> ctx.getString(R.string.report_col_date)
        ReportField.Type.INVOICE_DATE -> ctx.getString(R.string.report_col_invoice_date)
        ReportField.Type.CLIENT -> ctx.getString(R.string.report_col_client)
        ReportField.Type.SUBTOTAL -> ctx.getString(R.string.report_col_subtotal)
        ReportField.Type.TOTAL -> ctx.getString(R.string.report_col_total)
        ReportField.Type.TAX -> ctx.getString(R.string.report_col_tax)
        ReportField.Type.AMOUNT_PAID -> ctx.getString(R.string.report_col_amount_paid)
        ReportField.Type.AMOUNT_OWED -> ctx.getString(R.string.report_col_amount_owed)
        ReportField.Type.NUMBER_OF_INVOICES -> ctx.getString(R.string.report_col_number_of_invoices)
        ReportField.Type.DISCOUNT -> ctx.getString(R.string.report_col_discount)
        ReportField.Type.SHIPPING -> ctx.getString(R.string.report_col_shipping)
        ReportField.Type.AVERAGE_PRICE -> ctx.getString(R.string.report_col_average_price)
        ReportField.Type.ITEM -> ctx.getString(R.string.report_col_item)
        ReportField.Type.RATE -> ctx.getString(R.string.report_col_rate)
        ReportField.Type.INVOICE_NUMBER -> ctx.getString(R.string.report_col_number)
        ReportField.Type.PAYMENT_TYPE -> ctx.getString(R.string.report_col_payment_type)
        ReportField.Type.RECEIVED -> ctx.getString(R.string.report_col_received)
        ReportField.Type.WAITING -> ctx.getString(R.string.report_col_waiting)
        ReportField.Type.OVERDUE -> ctx.getString(R.string.report_col_overdue)
        // These two headers are fixed English text, not string resources.
        ReportField.Type.MONTH_IDX -> "Month"
        ReportField.Type.QUANTITY_OF_ITEMS -> "Quantity"
      }
    }
    // Then we identify the footer's row values for the table.
    val footerRowValue = dataReport.requiredTypes.mapIndexed { index, type ->
      // If it is the first value (a.k.a., the row for the labels) then we request the "Total" label
      if (index == 0) {
        // The first column holds the footer label, so it is never summed even when its type is a
        // money column.
        ctx.getString(R.string.report_col_total)
      } else when (type) {
        // Otherwise, we will accumulate the amounts for columns with the totals
        ReportField.Type.SUBTOTAL,
        ReportField.Type.TOTAL,
        ReportField.Type.TAX,
        ReportField.Type.AMOUNT_PAID,
        ReportField.Type.AMOUNT_OWED,
        ReportField.Type.DISCOUNT,
        ReportField.Type.SHIPPING -> {
          // We iterate over all values in this particular column
          dataReport.reportLines.fold(Money(0)) { acc, values ->
            // missing values count as zero
            when (val value = values.reportFields[index].value as Money?) {
              is Money -> acc + value
              else -> acc
            }
          }.let {
            // and finally, we format the total amount to string
            formatPrice.format(it, currency.symbol)
          }
        }
        else -> ""
      }
    }
    // To finish, we take the formatted value of every field so they are displayed as text for the user
    val bodyRowValues = dataReport.reportLines
      .map { it.reportFields.map { it.formattedValue } }
    // Body cells reuse each field's own formattedValue; only footer totals are formatted here with
    // the report currency.
    return FormattedReport(
      header = headerRow,
      data = bodyRowValues,
      total = footerRowValue
    )
  }
}
