/*
 * Acts as a single Function1 callback that runs one of four actions, chosen by kind. In each
 * action, target and the argument are cast to the types that action expects, so a mismatched
 * pairing fails with a ClassCastException only when the callback is invoked.
 */
package ui.recent.photos

import analytics.EventProperties
import com.mivotor.invoices.ui.base.BaseFragment.Companion.finishIfLastDestination
import com.mivotor.invoices.ui.base.editor.image_dialog.recent.RecentFilesFragment
import com.mivotor.invoices.ui.main.more.clients.ClientsListViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsViewModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

/**
 * Shared callback; [kind] selects what is done with [target].
 */
class CallbackDispatcher(val target: Any, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val target = target as RecentFilesFragment
                target.finishIfLastDestination()
            }
            1 -> (target as EditLegalEntityNoteForClientsViewModel).onSyncError(p0 as Throwable)
            2 -> {
                (p0 as Long?)?.let {
                    // The picker's millis are read as UTC and then re-anchored below. For example,
                    // midnight UTC on a date becomes midnight of that same date in the default
                    // zone, not the same instant.
                    val time = DateTime(it, DateTimeZone.UTC)
                    // Same calendar date and time, placed in the user's default time zone
                    val selectedDateInUserTimeZone = LocalDateTime(time.millis, time.chronology).toDateTime(null as DateTimeZone?)
                    (target as ((DateTime) -> Unit)).invoke(selectedDateInUserTimeZone)
                }
            }
            else -> {
                (p0 as EventProperties).put((target as ClientsListViewModel).savedStateHandle.get<String>("Editor.PLACE_EXTRA"), "place")
            }
        }
    }
}
