/*
 * Builds CSV text with a localized header row, then one row per client read from the DAO; every
 * cell is wrapped in double quotes, cells are separated by commas, and each row ends with a
 * newline.
 */
package app.clients.search

import app.di.AppUtils.orEmpty
import app.text.toCsvValue
import com.mivotor.invoices.R

/**
 * The clients section of the all-data CSV: one quoted row per client (name, e-mail, phone, billing
 * address), null when there are none.
 */
class ClientCsvExportTask(private val state: ClientCsvExporter) {

    fun export(): String? {
        val clients = state.clientDao.listClientNames()
        // With no clients the result is null, not a lone header row.
        if (clients.isEmpty()) return null
        val csvString = StringBuilder()
        state.context.apply {
            csvString.append("\"" + getString(R.string.clients_list_name) + "\",")
            csvString.append("\"" + getString(R.string.clients_list_email) + "\",")
            csvString.append("\"" + getString(R.string.entity_onboarding_phone_setting_label) + "\",")
            csvString.append("\"" + getString(R.string.edit_profile_business_address_label) + "\"")
        }
        csvString.append('\n')
        clients.forEach { client ->
            csvString.append("\"" + toCsvValue(client.name) + "\",")
            // Only the name goes through toCsvValue; e-mail, phone and address go through orEmpty
            // alone.
            csvString.append("\"" + orEmpty(client.email) + "\",")
            csvString.append("\"" + orEmpty(client.phone) + "\",")
            csvString.append("\"" + orEmpty(client.billingAddress?.toString()) + "\"")
            csvString.append('\n')
        }
        return csvString.toString()
    }
}
