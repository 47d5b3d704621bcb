/*
 * Fragment for editing a legal entity's note for clients. It binds its views, observes one live
 * data and the event stream from the view model, and reacts to events by leaving the screen,
 * rebinding the note text or asking whether to discard the note. Back presses call the view
 * model's onCloseRequested instead of popping directly.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.NoteForClientsEvent as Event
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchEditBinding
import app.compose.dialog.NavControllerProvider
import callbacks.BindNoteViewsLambda
import note.ConfirmDiscardListener
import callbacks.DiscardNoteDialogListener
import app.ext.observeEvent
import app.ext.observeLiveData

@AndroidEntryPoint
class EditLegalEntityNoteForClientsFragment :
    Hilt_EditLegalEntityNoteForClientsFragment<SearchEditBinding>() {

    val viewModel by viewModels<EditLegalEntityNoteForClientsViewModel>()

    override val onBackPressedAction: (() -> Any)? = { viewModel.onCloseRequested() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SearchEditBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding(BindNoteViewsLambda(this))

        // Only the first entry of liveDataList is observed, and first() throws if that list is
        // empty.
        observeLiveData(viewModel.liveDataList.first(), ::updateUI)
        observeEvent(viewModel.events, ::handleEvent)
    }

    private fun updateUI(viewState: Any?) {

    }

    private fun handleEvent(event: Event?) {
        when (event) {
            null -> {}
            is Event.NoteSaved -> {
                // Saving and clearing the note both leave the screen by popping the back stack.
                NavControllerProvider.navController(this).popBackStack()
            }
            is Event.ClearNote -> {
                NavControllerProvider.navController(this).popBackStack()
            }
            is Event.NoteTextChanged -> {
                // Each text change rebinds the views with a binder built from that event.
                withBinding(NoteForClientsViewBinder(event))
            }

            is Event.DiscardNote -> {
                // Asks for confirmation before discarding. The negative button's listener receives
                // this fragment, while the positive one is built without it.
                MaterialAlertDialogBuilder(requireContext(), R.style.Content_Dialog_Alert)
                    .setMessage(R.string.discard_note_message)
                    .setNegativeButton(R.string.no, DiscardNoteDialogListener(this))
                    .setPositiveButton(R.string.action_discard, ConfirmDiscardListener())
                    .show()
            }
        }
    }
}
