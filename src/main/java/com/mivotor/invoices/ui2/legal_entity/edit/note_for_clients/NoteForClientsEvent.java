/*
 * Note events: a save, a text change carrying the new text, and clear and discard actions;
 * ClearNote and DiscardNote carry no data and expose a shared INSTANCE.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients;

public abstract class NoteForClientsEvent {
    public static final class NoteSaved extends NoteForClientsEvent {}

    public static final class NoteTextChanged extends NoteForClientsEvent {
        public final String text;

        public NoteTextChanged(String text) {
            this.text = text;
        }
    }

    public static final class ClearNote extends NoteForClientsEvent {
        public static final ClearNote INSTANCE = new ClearNote();
    }

    public static final class DiscardNote extends NoteForClientsEvent {
        public static final DiscardNote INSTANCE = new DiscardNote();
    }
}
