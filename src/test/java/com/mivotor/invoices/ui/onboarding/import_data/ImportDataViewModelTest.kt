/*
 * Drives the import questionnaire's view model against the test server and checks the request body
 * the server stored. A signed-in user is put into SSO storage before the view model is built, so
 * it can load an e-mail. Then an app, the data types and a reason are set and the request is sent.
 * Each JSON field is compared with what was chosen. idleUntil pumps the main looper while the test
 * waits for asynchronous values.
 */
package com.mivotor.invoices.ui.onboarding.import_data

import analytics.AnalyticsHub
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.billing.SsoAuthManager
import app.config.TestServer
import com.mivotor.invoices.data.network.api.data_import.DataImportController
import com.simple.invoice.maker.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.GetLocalAccount
import usecase.SendDataImport

/**
 * The data-import questionnaire: the chosen app, the data types and reasons ticked (one ticked and
 * unticked again) and the signed-in user's e-mail reach the stand-in server's import endpoint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportDataViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs the main looper up to 100 times, 50 ms apart, and returns as soon as done() holds. On
     * timeout it returns quietly after about five seconds, so the asserts that follow report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun questionnaireAnswersAreSentToTheServer() {
        val auth = TestServer.signIn("olga@example.com")
        // The user goes into SSO storage before the view model exists, so its e-mail is there to
        // be loaded; the wait below depends on it.
        SsoAuthManager.storage.putObject("sso_user", auth.user)
        val viewModel = ImportDataViewModel(
            context, SavedStateHandle(), AnalyticsHub(context, emptyList(), "test") {},
            GetLocalAccount(), SendDataImport(TestServer.service(DataImportController::class.java)),
        )
        idleUntil { viewModel.email.value != null }

        viewModel.selectApp("quick_books")
        viewModel.toggleDataType("invoices", true)
        viewModel.toggleDataType("clients", true)
        // Ticking and then unticking the same type leaves it out, so only "invoices" must reach
        // the server.
        viewModel.toggleDataType("clients", false)
        viewModel.toggleSource("cost_of_subscription", true)
        // runBlocking waits for the suspending send itself, but the status icon is posted through
        // the looper, hence the wait that follows.
        runBlocking { viewModel.sendImportRequest() }
        idleUntil { viewModel.statusIcon.value != null }

        // last() takes the newest stored import, the one this send made.
        val sent = TestServer.server.store().dataImports().last()
        assertEquals("quick_books", sent["application"].asString)
        assertEquals(listOf("invoices"), sent["types"].asJsonArray.map { it.asString })
        assertEquals(listOf("cost_of_subscription"), sent["reasons"].asJsonArray.map { it.asString })
        assertEquals("olga@example.com", sent["email"].asString)
        // The done icon marks a send the server accepted.
        assertEquals(R.drawable.ic_circle_done_all, viewModel.statusIcon.value!!.iconRes)
    }
}
