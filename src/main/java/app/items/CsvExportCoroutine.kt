/*
 * Builds CSV text from the items the DAO lists. The header row comes from string resources, and
 * each item adds one row of five quoted values: name, rounded price, taxable flag, tax name and
 * tax rate.
 */
package app.items

import app.format.AmountFormatter
import app.text.toCsvValue
import com.mivotor.invoices.R
import java.math.RoundingMode

class CsvExportCoroutine(private val dependencies: CsvExportDependencies) {

    suspend operator fun invoke(): String? {
        val itemCodes = dependencies.itemsRepository.listItemCodes()

        // With no items it returns null instead of a CSV that has only a header.
        if (itemCodes.isEmpty()) {
            return null
        }

        val s = StringBuilder()

        val context = dependencies.ctx
        s.append("\"${context.getString(R.string.export_item_name)}\",")
        s.append("\"${context.getString(R.string.export_price)}\",")
        s.append("\"${context.getString(R.string.tag_taxable)}\",")
        s.append("\"${context.getString(R.string.entity_tax)}\",")
        s.append("\"${context.getString(R.string.export_tax_rate)}\"")

        s.appendLine()

        // Each row's five values follow the same column order as the header.
        for (item in itemCodes) {
            s.append("\"${toCsvValue(item.name)}\",")
            s.append("\"${dependencies.systemSaldoUIFormatter.roundUp(item.price.dollars, RoundingMode.HALF_UP, 2, 2)}\",")
            s.append("\"${item.taxable}\",")
            s.append("\"${toCsvValue(item.tax?.name)}\",")
            // An item without a tax is written with a rate of 0.0 here, while its tax name gets a
            // null.
            s.append("\"${AmountFormatter.formatRate(dependencies.systemSaldoUIFormatter, item.tax?.rate ?: 0.0)}\"")
            s.appendLine()
        }

        return s.toString()
    }
}
