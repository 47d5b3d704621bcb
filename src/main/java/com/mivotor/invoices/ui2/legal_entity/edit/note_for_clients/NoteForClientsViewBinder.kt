/*
 * Puts the event's note text into a SearchEditBinding's edit text, then focuses it and shows the
 * keyboard.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients

import app.databinding.SearchEditBinding
import app.ext.focusAndShowKeyboard

class NoteForClientsViewBinder(
    private val event: NoteForClientsEvent
) : (SearchEditBinding) -> Unit {

    override fun invoke(binding: SearchEditBinding) {
        // Any event other than NoteTextChanged fails this cast with ClassCastException.
        binding.editText.setText((event as NoteForClientsEvent.NoteTextChanged).text)
        binding.editText.focusAndShowKeyboard()
    }
}
