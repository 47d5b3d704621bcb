/*
 * Collects written feedback in a bottom sheet: each edit of the message is passed to
 * FeedbackViewModel, and Send hands it the e-mail field's text. The view model answers through
 * events: Sent shows a toast and pops the sheet, while Error turns Send back on and shows the
 * error text under the form.
 */
package com.mivotor.invoices.ui.common.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.BottomDialogFeedbackBinding
import app.ext.observe
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import feedback.FeedbackEvent

/**
 * Reached from the rate-us dialog after a low rating: the user writes what to improve and sends
 * it to support.
 */
@AndroidEntryPoint
class FeedbackDialog : Hilt_FeedbackDialog<BottomDialogFeedbackBinding>() {
    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BottomDialogFeedbackBinding.inflate(inflater).also(attachViews).root

    // The sheet opens whole: its send and close buttons are below a phone's collapsed height.
    override fun onStart() {
        super.onStart()
        setPeekHeight(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.events, ::handleEvent)
        withBinding {
            message.doAfterTextChanged { viewModel.onMessageChanged(it?.toString().orEmpty()) }
            btnSend.setOnClickListener {
                // Send stays disabled while a request is out, so repeated taps cannot send twice;
                // only the Error branch enables it again, as Sent leaves the screen.
                btnSend.isEnabled = false
                viewModel.send(email.text?.toString().orEmpty())
            }
            // Close pops the sheet without sending, whatever has been typed.
            btnClose.setOnClickListener { findNavController().popBackStack() }
        }
    }

    private fun handleEvent(event: FeedbackEvent) {
        when (event) {
            is FeedbackEvent.Sent -> {
                Toast.makeText(requireContext(), R.string.feedback_sent, Toast.LENGTH_SHORT).show()
                findNavController().popBackStack()
            }
            is FeedbackEvent.Error -> withBinding {
                btnSend.isEnabled = true
                // An error without its own message falls back to the generic feedback_error
                // string.
                error.text = event.message ?: getString(R.string.feedback_error)
                error.visibility = View.VISIBLE
            }
        }
    }
}
