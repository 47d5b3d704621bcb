/*
 * Fills an analytics event's properties with the names of the changed client fields and with the
 * editor's place, which is read from saved state.
 */
package app.clientedit

import analytics.EventProperties
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientViewModel

internal class ChangedFieldsEventLambda(
  private val changedFields: List<String>,
  private val model: EditClientViewModel
) : (EventProperties) -> Unit {

  override fun invoke(properties: EventProperties) {
    // For example, fields name and email are sent as "name; email".
    properties.put(
      changedFields.joinToString("; "),
      "changed_fields"
    )
    properties.put(
      model.savedStateHandle.get<String>(
        "Editor.PLACE_EXTRA"
      ),
      "place"
    )
  }
}
