/*
 * Checks that FileLogTree, planted through AppLogger, appends lines to a per-day file under
 * filesDir/logs named with the dd-MM-yyyy pattern, and that building a FileLogTree removes the
 * other files there. Writes and cleanup are awaited by polling, so assertions run only after the
 * file shows the expected text. Timber is uprooted after each test so that a planted tree does not
 * keep writing during the next one.
 */
package app.logging

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.io.File
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileLogTreeTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val logs = File(context.filesDir, "logs")
    private val today = File(logs, LocalDate().toString("dd-MM-yyyy") + ".log")

    @After
    fun uproot() = Timber.uprootAll()

    /**
     * Polls every 20 ms for up to 10 seconds and fails with the given label on timeout.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun loggedLinesAreAppendedToTodaysFile() {
        AppLogger.plant(FileLogTree(context))

        AppLogger.info("first")
        waitFor("first line") { today.exists() && today.readText().contains("first") }
        AppLogger.error(IllegalStateException("boom"), "second")
        waitFor("second line") { today.readText().contains("second") }

        val lines = today.readLines().filter { it.isNotEmpty() }
        // Expects a dd-MM-yyyy HH:mm:ss stamp, then ': null: ' and the message; the line itself is
        // passed as the failure message.
        assertTrue(lines[0], lines[0].matches(Regex("""\d\d-\d\d-\d{4} \d\d:\d\d:\d\d: null: first""")))
        assertTrue(today.readText().contains("IllegalStateException: boom"))
    }

    @Test
    fun olderAndUndatedFilesAreDroppedAtStart() {
        logs.mkdirs()
        val old = File(logs, "01-01-2020.log").apply { writeText("old") }
        val undated = File(logs, "notes.txt").apply { writeText("x") }
        today.writeText("kept\n")

        // Only constructing the tree is needed; the cleanup runs without planting it or logging
        // anything.
        FileLogTree(context)

        waitFor("old files deleted") { !old.exists() && !undated.exists() }
        assertFalse(old.exists())
        assertEquals("kept\n", today.readText())
    }
}
