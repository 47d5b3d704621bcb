/*
 * Runs one of two callbacks chosen by kind. Kind 0 puts the preview view model's docType into
 * analytics event properties with the "document" label. Any other kind reloads the legal entity
 * through the settings fragment's model.
 */
package app.preview2

import analytics.EventProperties
import android.view.View
import ui.listeners.EditActionDispatcher
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.settings.LoadLegalEntityCoroutine

class FragmentArgs(private val target: Any, private val kind: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    // Both target and p1 are cast for each branch, so a kind that does not match their types
    // throws ClassCastException.
    when (kind) {
      0 -> args0(p1 as EventProperties)
      else -> args1(p1 as View)
    }
  }

  private fun args0(p1: EventProperties) {
    p1.put((target as PreviewSendViewModel).docType, "document")
  }

  private fun args1(p1: View) {
    val viewModel = (target as EditLegalEntitySettingsFragment).model
    viewModel.launchWithErrorHandler(
        LoadLegalEntityCoroutine(viewModel, null),
        { EditActionDispatcher(viewModel, 2)(it) }
    )
  }
}
