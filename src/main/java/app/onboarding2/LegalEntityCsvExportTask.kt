/*
 * Builds CSV text from all stored legal entity names. It writes a header row of five quoted,
 * localized column titles, then one quoted row per entity, and ends each row with a newline.
 */
package app.onboarding2

import app.di.AppUtils.orEmpty
import app.text.toCsvValue
import sources.LegalEntityCsvExporter
import com.mivotor.invoices.R

class LegalEntityCsvExportTask(private val state: LegalEntityCsvExporter) {

  suspend fun export(): String? {
    val entities = state.legalEntityDao.listEntityNames()
    // With no entities it returns null rather than a CSV holding only the header.
    if (entities.isEmpty()) return null
    val csvString = StringBuilder()
    state.context.apply {
      csvString.append("\"" + getString(R.string.clients_list_name) + "\",")
      csvString.append("\"" + getString(R.string.clients_list_email) + "\",")
      csvString.append("\"" + getString(R.string.entity_onboarding_phone_setting_label) + "\",")
      csvString.append("\"" + getString(R.string.edit_profile_business_address_label) + "\",")
      csvString.append("\"" + getString(R.string.common_web_address) + "\"")
    }
    csvString.append('\n')
    entities.forEach { entity ->
      csvString.append("\"" + toCsvValue(entity.legalName) + "\",")
      // Only the legal name goes through toCsvValue. The other fields are just null-defaulted by
      // orEmpty before they are quoted.
      csvString.append("\"" + orEmpty(entity.email) + "\",")
      csvString.append("\"" + orEmpty(entity.phone) + "\",")
      csvString.append("\"" + orEmpty(entity.address?.toString()) + "\",")
      csvString.append("\"" + orEmpty(entity.website) + "\"")
      csvString.append('\n')
    }
    return csvString.toString()
  }
}
