/*
 * UI state messages posted on the editor's LiveData streams, one subclass per kind of change,
 * which TaxEditRenderer matches by subclass to update the matching views of the form.
 */
package com.mivotor.invoices.ui.base.editor.tax

import com.mivotor.invoices.data.entities.TaxType
import app.viewmodel.UiState

sealed class ShowSavedAction: UiState() {
    class Dismiss(): ShowSavedAction()
    class InclusiveChanged(val inclusive: Boolean) : ShowSavedAction()
    class NameChanged(val name: String?) : ShowSavedAction()
    class PercentageChanged(val percentage: Double) : ShowSavedAction()
    class TaxTypeSelected(val taxType: TaxType) : ShowSavedAction()
    class ListVisibilityChanged(val visible: Boolean) : ShowSavedAction()

}
