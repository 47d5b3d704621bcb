package com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients

import androidx.lifecycle.O_2
import androidx.lifecycle.Z_2
import app.ui.support.SyncController2
import com.mivotor.invoices.data.entities.LegalEntity
import app.viewmodel.SingleLiveEvent
import callbacks.LoadNoteForClientsCoroutine
import app.onboarding2.LegalEntityRepository
import app.onboarding2.LegalEntitySaver
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class EditLegalEntityNoteForClientsViewModel(
    private val savedStateHandle: Z_2,
    private val getLegalEntity: LegalEntityRepository,
    val saveLegalEntity: LegalEntitySaver
) : SyncController2() {

    /**
     * Keyed by the property name "formChanged", so the flag lives in the saved state and survives
     * process recreation; it reads as false until first written.
     */
    private var formChanged by BooleanSavedStateProperty(savedStateHandle)
    /**
     * Keyed by "formNoteForClients"; null until the form stores a note, and that null is then
     * copied onto the loaded entity.
     */
    private var formNoteForClients by SavedStateProperty<String?>(savedStateHandle)

    private val liveData by lazy { O_2<Any>() }

    override val liveDataList = listOf(liveData)

    val events by lazy { SingleLiveEvent<NoteForClientsEvent>() }

    init {
        launchWithErrorHandler(
            LoadNoteForClientsCoroutine(this),
            ::reportError
        )
    }

    // Loads the stored legal entity and applies the note currently held in the form.
    suspend fun loadLegalEntity(): LegalEntity {
        // Fails with IllegalArgumentException when the screen was opened without a legal entity id
        // argument.
        val id = requireNotNull(savedStateHandle.b<String>("Arguments.LEGAL_ENTITY_ID"))
        // Fails when no entity exists for the id; the stored note is always replaced by the form
        // value, even when that is null.
        return requireNotNull(getLegalEntity.getById(id)).copy(
            noteForClients = formNoteForClients
        )
    }

    fun sendFormChangedEvent() {
        // A changed form asks to discard the note, an unchanged one asks to clear it.
        when (formChanged) {
            true -> events.i(NoteForClientsEvent.DiscardNote)
            false -> events.i(NoteForClientsEvent.ClearNote)
        }
    }

    class BooleanSavedStateProperty(
        private val savedStateHandle: Z_2
    ) : ReadWriteProperty<Any, Boolean> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            // A missing key reads as false rather than failing.
            return savedStateHandle.b(property.name) ?: false
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle.c(value, property.name)
        }
    }

    class SavedStateProperty<T>(
        private val savedStateHandle: Z_2
    ) : ReadWriteProperty<Any, T> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // An absent key yields null, so T must be nullable or the first read fails.
            return savedStateHandle.b<T>(property.name) as T
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            savedStateHandle.c(value, property.name)
        }
    }
}
