/*
 * Dispatches one untyped callback by kind: kind 0 hands a sync error to the note view model, kind
 * 1 turns epoch millis into a DateTime for a consumer function, kind 2 adds a place property to
 * clients analytics, and the rest set the items page.
 */
package callbacks

import analytics.EventProperties
import com.mivotor.invoices.ui.main.more.clients.ClientsListViewModel
import com.mivotor.invoices.ui.main.more.items.ItemsListViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsViewModel
import listing.ItemsPage
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class CallbackLambda(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val owner = target
        // Any kind other than 0, 1 or 2 takes the items-page branch, so target must match the kind
        // or the cast throws ClassCastException.
        return when (kind) {
            0 -> {
                val e = p1 as Throwable
                (owner as EditLegalEntityNoteForClientsViewModel).onSyncError(e)
                Unit
            }
            1 -> {
                val l = p1 as Long?
                if (l != null) {
                    val time = DateTime((l as Number).toLong(), DateTimeZone.UTC)
                    @Suppress("UNCHECKED_CAST")
                    (owner as Function1<Any?, Any?>).invoke(time)
                }
                Unit
            }
            2 -> {
                val properties = p1 as EventProperties
                properties.put((owner as ClientsListViewModel).savedStateHandle["Editor.PLACE_EXTRA"] as String?, "place")
                Unit
            }
            else -> {
                val page = p1 as ItemsPage
                (owner as ItemsListViewModel).itemsLiveData.value = page
                Unit
            }
        }
    }
}
