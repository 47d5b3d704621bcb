/*
 * One event kind, which carries the due option the user picked.
 */
package com.mivotor.invoices.ui.base.editor.due

import com.mivotor.invoices.data.entities.DueType

sealed class DueEvent {
    class DueTypeSelected(val dueType: DueType) : DueEvent()
}
