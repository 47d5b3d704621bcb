/*
 * Signs a user in on the test server and gets FeedbackViewModel from the factory's provider. It
 * then sets a message and sends it, pumps the paused main looper until the view model posts an
 * event, and checks both that event and the one ticket held in the server's store.
 */
package com.mivotor.invoices.ui.common.feedback

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.di.ActivityRetainedComponentImpl
import app.di.AppComponent
import app.di.ViewModelFactoryImpl
import com.mivotor.invoices.BaseApp
import feedback.FeedbackEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The feedback dialog's message reaches the stand-in server as a support ticket, with the e-mail
 * given for the reply. The view model is made by the app's own view-model factory.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {
    private val context: BaseApp = ApplicationProvider.getApplicationContext()

    @Test
    fun feedbackIsSentAsATicket() {
        TestServer.signIn("anna@example.com")
        val component = context.generatedComponent() as AppComponent
        val viewModel = ViewModelFactoryImpl(component, ActivityRetainedComponentImpl(component), SavedStateHandle())
            .feedbackViewModelProvider.get() as FeedbackViewModel

        viewModel.onMessageChanged("The totals are clear")
        viewModel.send("anna@example.com")
        // The send may finish on another thread, so the loop alternates idling the main looper,
        // which runs posted callbacks, with short sleeps. At most 100 rounds of 50 ms cap the wait
        // at about five seconds, and then the assertions run anyway.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.events.value != null) break
            Thread.sleep(50)
        }

        assertEquals(FeedbackEvent.Sent, viewModel.events.value)
        val ticket = TestServer.server.store().tickets().single()
        assertEquals("The totals are clear", ticket["description"].asString)
        assertEquals("anna@example.com", ticket["email"].asString)
    }
}
