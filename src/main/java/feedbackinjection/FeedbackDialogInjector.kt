package feedbackinjection

import com.mivotor.invoices.ui.common.feedback.FeedbackDialog

/**
 * How Hilt_FeedbackDialog has the component inject the feedback dialog.
 */
interface FeedbackDialogInjector {
    fun injectFeedbackDialog(dialog: FeedbackDialog)
}
