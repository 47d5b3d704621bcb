/*
 * Builds a PreferencesStore over an in-memory Room database and drives the theme and language view
 * models against it. AccountStatusMapper turns the stored theme into a night mode. The theme rows
 * are read at once, while the language states and events arrive later, so idleFor drains the main
 * looper and polls until a value shows.
 */
package com.mivotor.invoices.ui.main.more.settings

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.account.AccountStatusMapper
import app.reports.PreferencesStore
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.ui.main.more.settings.language.Event
import com.mivotor.invoices.ui.main.more.settings.language.LanguageState
import com.mivotor.invoices.ui.main.more.settings.language.SelectLanguageViewModel
import com.mivotor.invoices.ui.main.more.settings.theme.ThemeEvent
import com.mivotor.invoices.ui.main.more.settings.theme.SelectThemeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.SyncStorage

/**
 * The theme and language pickers on the real account preferences: a stored dark theme is the one
 * marked and gives night mode; picking another language asks for it, picking the current one only
 * closes the picker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeAndLanguageTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Robolectric runs the test on the main thread, and Room refuses queries there unless this is
     * allowed.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val account = PreferencesStore(context, db, SyncStorage(context))

    @After
    fun close() = db.close()

    /**
     * Tries up to 200 rounds of idling the looper and waiting 25 ms, so about 5 seconds. A
     * non-null read ends the wait, and a read of false returns at once.
     */
    private fun <T> idleFor(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value")
    }

    @Test
    fun darkThemeAndGermanAreApplied() {
        // With theme 1 stored, only the third row may be marked. An event of another kind maps to
        // null and fails the list comparison.
        account.setTheme(1)
        val themes = SelectThemeViewModel(account).liveDataList.map { it.value }
        assertEquals(listOf(false, false, true), themes.map {
            when (it) { is ThemeEvent.Dismiss -> it.enabled; is ThemeEvent.Preview -> it.enabled; is ThemeEvent.Apply -> it.enabled; else -> null }
        })
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AccountStatusMapper(account)())

        account.setLanguage("en")
        val languages = SelectLanguageViewModel(account)
        assertTrue(idleFor { (languages.states[0].value as LanguageState.ClearAll?)?.enabled })
        languages.changeLanguage("de")
        // The stored language is still en, so picking de must yield LanguageSelected. Other events
        // read as null, so polling goes on.
        assertEquals("de", idleFor { (languages.eventChannel.value.value as? Event.LanguageSelected)?.language })
        account.setLanguage("de")
        // Once de is stored, the same pick only yields Dismissed.
        languages.changeLanguage("de")
        assertTrue(idleFor { languages.eventChannel.value.value as? Event.Dismissed } is Event.Dismissed)
    }
}
