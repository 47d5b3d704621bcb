/*
 * Builds EditLegalEntityNoteForClientsViewModel over an in-memory Room database holding one
 * business with a note. It checks that loading emits the stored text, that closing picks between
 * ClearNote and DiscardNote from formChanged, and that onAddNoteClicked stores formNoteForClients.
 * All events land in one list read in order, and background work is awaited with waitUntil.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.onboarding2.LegalEntityRepository
import app.onboarding2.LegalEntitySaver
import app.reports.LocalLegalEntityRepository
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.LegalEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A business's note for clients (More → Business entities → a business → Note for clients): the
 * stored note is shown, leaving after an edit asks first, and saving stores the new note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditLegalEntityNoteForClientsViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val businesses = LocalLegalEntityRepository(db)

    @After
    fun close() = db.close()

    /**
     * Polls for up to 5 seconds, idling the main looper every 10 ms, then asserts, so slow loads
     * and saves fail rather than hang.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    @Test
    fun theNoteIsShownLeavingAnEditAsksFirstAndSavingStoresIt() {
        // Seeded before the view model is built, because it loads the note for the LEGAL_ENTITY_ID
        // argument.
        businesses.saveEntity(LegalEntity(id = "le-n1", accountingEntityId = 7, legalName = "Acme", noteForClients = "Pay within 14 days"))
        val vm = EditLegalEntityNoteForClientsViewModel(
            SavedStateHandle(mapOf("Arguments.LEGAL_ENTITY_ID" to "le-n1")),
            LegalEntityRepository(businesses),
            LegalEntitySaver(businesses),
        )
        val events = mutableListOf<NoteForClientsEvent>()
        vm.events.observeForever { events.add(it) }
        waitUntil { events.any { it is NoteForClientsEvent.NoteTextChanged } }
        assertEquals("Pay within 14 days", (events.first { it is NoteForClientsEvent.NoteTextChanged } as NoteForClientsEvent.NoteTextChanged).text)

        // Nothing has changed yet, so closing gives ClearNote rather than asking.
        vm.onCloseRequested()
        assertTrue(events.last() is NoteForClientsEvent.ClearNote)

        // formChanged is set by hand, as an edit on the screen would set it; with it true, closing
        // gives DiscardNote, the prompt before leaving.
        vm.formChanged = true
        vm.formNoteForClients = "Thank you for your business"
        vm.onCloseRequested()
        assertTrue(events.last() is NoteForClientsEvent.DiscardNote)

        // Saves whatever formNoteForClients holds; the stored value is read back once NoteSaved
        // arrives.
        vm.onAddNoteClicked()
        waitUntil { events.any { it is NoteForClientsEvent.NoteSaved } }
        assertEquals("Thank you for your business", businesses.findEntityByName("le-n1")!!.noteForClients)
    }
}
