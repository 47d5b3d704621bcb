@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package callbacks

import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.SaveNoteForClientsAction
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumption state for SaveNoteForClientsAction.run.
internal class NoteViewModelContinuation(
    val viewModel: EditLegalEntityNoteForClientsViewModel,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * Holds the view model across suspension points of SaveNoteForClientsAction.run.
     */
    lateinit var noteState: EditLegalEntityNoteForClientsViewModel
    var result: Any? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells SaveNoteForClientsAction.run it is being resumed, not
        // called fresh.
        flags = flags or Int.MIN_VALUE
        // Re-enters SaveNoteForClientsAction.run with this continuation so it picks up at the
        // stored state.
        return (suspend { SaveNoteForClientsAction(viewModel).run() }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }
}
