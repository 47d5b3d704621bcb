package app.ui.listeners2

import android.view.View
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.base.editor.item.ItemEditorEvent
import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.settings.SettingsAction

// mode selects which fragment the click handler serves
fun BindingBaseFragment.clickHandler(mode: Int): (View) -> Unit = {
    when (mode) {
        // Mode 0 requires the receiver to be an EditDocumentItemFragment, otherwise the cast
        // throws.
        0 -> {
            with(this as EditDocumentItemFragment) {
                viewModel.events.send(ItemEditorEvent.DeleteItemEvent)
            }
        }
        else -> {
            // Every mode other than 0 requires an EditLegalEntitySettingsFragment; a changed form
            // resets, an unchanged one saves.
            with(this as EditLegalEntitySettingsFragment) {
                with(viewModel) {
                    if (formChanged) {
                        events.send(SettingsAction.ResetAction)
                    } else if (!formChanged) {
                        events.send(SettingsAction.SaveAction)
                    }
                }
            }
        }
    }
}
