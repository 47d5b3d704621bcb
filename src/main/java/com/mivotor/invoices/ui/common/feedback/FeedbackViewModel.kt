/*
 * A view model that collects a feedback message as it is typed and sends it with an e-mail through
 * FeedbackService. onMessageChanged must run before send, because send reads the stored text,
 * which is empty until then. The outcome arrives on events as Sent, or as Error carrying the
 * throwable's localized message.
 */
package com.mivotor.invoices.ui.common.feedback

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsCore
import com.mivotor.invoices.data.network.api.FeedbackService
import com.mivotor.invoices.data.network.entities.Feedback
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import data.dao.AccountRepository
import app.viewmodel.EventFlow
import feedback.FeedbackEvent
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.viewmodel.BaseViewModel

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    analyticsCore: AnalyticsCore,
    private val feedbackService: FeedbackService,
    private val accountRepository: AccountRepository
) : BaseViewModel() {

    val events: EventFlow<FeedbackEvent> by lazy { EventFlow() }

    private var message: String = ""

    fun onMessageChanged(text: String) {
        message = text
    }

    /**
     * Posts the message as a support ticket; the reply goes to the e-mail given with it.
     */
    fun send(email: String) {
        // The same e-mail is passed as both of the first two arguments. The request is subscribed
        // on the IO scheduler, which keeps the network call off the caller's thread.
        feedbackService.sendFeedback(Feedback.buildFeedback(email, email, message))
            .subscribeOn(Schedulers.io())
            .subscribe({ events.send(FeedbackEvent.Sent) }, { events.send(FeedbackEvent.Error(it.localizedMessage)) })
    }
}
