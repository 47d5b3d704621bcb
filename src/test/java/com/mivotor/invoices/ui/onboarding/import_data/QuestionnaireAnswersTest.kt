/*
 * Walks the questionnaire through its screen-level calls, the ones the buttons and fields make,
 * and checks both the events they post and the request the test server stores. The combined
 * invoices-and-estimates switch must tick two types. A cost checkbox plus a typed description make
 * two reasons. Next must post QuestionnaireDone, and Send must post NavigateToResult before the
 * send completes. The stored JSON is then compared field by field, with lists taken as sets.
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.ImportEvent
import usecase.GetLocalAccount
import usecase.SendDataImport

/**
 * The questionnaire screens' calls: "invoices and estimates" ticks both types, a typed reason and
 * e-mail go with the ticked ones, Next asks for the e-mail step and Send for the result screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionnaireAnswersTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * A bounded poll: at most 100 rounds of idling the main looper with 50 ms sleeps, returning
     * silently if done() never holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun questionnaireScreensSendTheirAnswers() {
        val auth = TestServer.signIn("ines@example.com")
        SsoAuthManager.storage.putObject("sso_user", auth.user)
        val viewModel = ImportDataViewModel(
            context, SavedStateHandle(), AnalyticsHub(context, emptyList(), "test") {},
            GetLocalAccount(), SendDataImport(TestServer.service(DataImportController::class.java)),
        )
        // The e-mail is loaded from the stored SSO user, and the later e-mail edit replaces it.
        idleUntil { viewModel.email.value != null }

        viewModel.selectApp("billdu")
        // One switch covers two data types, so the set must hold both.
        viewModel.toggleInvoicesAndEstimates(true)
        assertEquals(setOf("invoices", "estimates"), viewModel.dataTypes)
        viewModel.onCostChanged(true)
        // The typed description is sent as a reason next to the ticked cost reason, as the set
        // check below shows.
        viewModel.onDescriptionChanged("too slow")
        viewModel.onNextClick()
        // events holds only the latest event, so it is checked right after each click.
        assertEquals(ImportEvent.QuestionnaireDone, viewModel.events.value)

        // The trailing space is deliberate: the sent e-mail is expected trimmed.
        viewModel.onEmailChanged("answers@example.com ")
        viewModel.onSendClick()
        // NavigateToResult is posted at once, while the request itself finishes later, hence the
        // wait on statusIcon.
        assertEquals(ImportEvent.NavigateToResult, viewModel.events.value)
        idleUntil { viewModel.statusIcon.value != null }

        val sent = TestServer.server.store().dataImports().last()
        assertEquals("billdu", sent["application"].asString)
        // Types and reasons are compared as sets, so their order in the JSON arrays does not
        // matter.
        assertEquals(setOf("invoices", "estimates"), sent["types"].asJsonArray.map { it.asString }.toSet())
        assertEquals(setOf("cost_of_subscription", "too slow"), sent["reasons"].asJsonArray.map { it.asString }.toSet())
        assertEquals("answers@example.com", sent["email"].asString)
    }
}
