package companyscreen

import analytics.EventProperties

/** Event properties of "business_saved": the names of the fields the user changed. */
class ChangedFields(private val fields: List<String>) : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) = properties.put(fields.joinToString(","), "changed_fields")
}
