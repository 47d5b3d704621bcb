/*
 * One-shot messages from the general editor, sent through EditGeneralViewModel.events.
 * GeneralSaved carries the finished snapshot, and ErrorMessage2 carries text that is already
 * localized.
 */
package com.mivotor.invoices.ui.base.editor.general

import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.data.entities.General
import org.joda.time.DateTime
import saldo.utils.entities.Currency

sealed class GeneralEvent {
    class CurrencyChanged(val currency: Currency) : GeneralEvent()

    class IssueAndDueDatesChanged(
        val dueDate: DateTime?,
        val issueDate: DateTime
    ) : GeneralEvent()

    class IssueDateChanged(val issueDate: DateTime) : GeneralEvent()
    class DueTypeChanged(val dueType: DueType) : GeneralEvent()
    class GeneralSaved(val general: General) : GeneralEvent()

    class ErrorMessage2(val text: String) : GeneralEvent()
}
