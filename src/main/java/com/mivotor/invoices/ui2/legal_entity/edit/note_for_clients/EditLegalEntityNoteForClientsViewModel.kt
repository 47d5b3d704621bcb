/*
 * Keeps the note form in the SavedStateHandle through two delegates keyed by property name, so
 * each read of formChanged or formNoteForClients goes to the handle. Construction starts
 * loadNoteForClients, with onSyncError as the error handler. Close and clear both send DiscardNote
 * or ClearNote, chosen by formChanged. Saving runs SaveNoteForClientsAction, which calls back into
 * this view model.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients

import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle as Z_2
import app.ui.support.SyncController2
import com.mivotor.invoices.data.entities.LegalEntity
import app.viewmodel.EventFlow
import callbacks.loadNoteForClients
import app.onboarding2.LegalEntityRepository
import app.onboarding2.LegalEntitySaver
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class EditLegalEntityNoteForClientsViewModel(
    val savedStateHandle: Z_2,
    val getLegalEntity: LegalEntityRepository,
    val saveLegalEntity: LegalEntitySaver
) : SyncController2() {

    /**
     * Stored under the key "formChanged"; reads false until something sets it.
     */
    var formChanged by BooleanSavedStateProperty(savedStateHandle)
    /**
     * Stored under the key "formNoteForClients"; null until set, and that null is what
     * loadLegalEntity copies into the entity.
     */
    var formNoteForClients by SavedStateProperty<String?>(savedStateHandle)

    private val liveData by lazy { O_2<Any>() }

    val liveDataList = listOf(liveData)

    val events by lazy { EventFlow<NoteForClientsEvent>() }

    init {
        // Field initializers above run first, so the loader gets a view model whose delegates and
        // liveDataList already exist.
        launchWithErrorHandler(
            { loadNoteForClients(this@EditLegalEntityNoteForClientsViewModel) },
            ::onSyncError
        )
    }

    // Loads the stored legal entity and applies the note currently held in the form.
    suspend fun loadLegalEntity(): LegalEntity {
        // A missing argument throws IllegalArgumentException before the repository is queried.
        val id = requireNotNull(savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))
        return requireNotNull(getLegalEntity(id)).copy(
            noteForClients = formNoteForClients
        )
    }

    /** Back, or the close button: asks first when the note was edited. */
    fun onCloseRequested() = sendFormChangedEvent()

    fun onClearClicked() = sendFormChangedEvent()

    /** Save: the entity takes the form's note, then the screen closes (NoteSaved). */
    fun onAddNoteClicked() = launchWithErrorHandler({ SaveNoteForClientsAction(this@EditLegalEntityNoteForClientsViewModel).run() }, ::onSyncError)

    fun sendFormChangedEvent() {
        // Example: after formChanged = true this sends DiscardNote; if it was never set, it reads
        // false and sends ClearNote.
        when (formChanged) {
            true -> events.send(NoteForClientsEvent.DiscardNote.INSTANCE)
            false -> events.send(NoteForClientsEvent.ClearNote.INSTANCE)
        }
    }

    class BooleanSavedStateProperty(
        private val savedStateHandle: Z_2
    ) : ReadWriteProperty<Any, Boolean> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return savedStateHandle.get(property.name) ?: false
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle.set(property.name, value)
        }
    }

    class SavedStateProperty<T>(
        private val savedStateHandle: Z_2
    ) : ReadWriteProperty<Any, T> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // A missing key yields null, so this suits nullable types such as String?.
            return savedStateHandle.get<T>(property.name) as T
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            savedStateHandle.set(property.name, value)
        }
    }
}
