/*
 * Form states that each carry one field, so name and logo render independently.
 */
package com.mivotor.invoices.ui2.legal_entity.edit

import android.net.Uri
import app.viewmodel.UiState as ViewState

sealed class EditLegalEntityState : ViewState() {
    class NameState(val name: String) : EditLegalEntityState()
    class LogoState(val logoUri: Uri?) : EditLegalEntityState()
}
