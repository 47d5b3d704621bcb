/*
 * Turns one preview event into a UI effect on the send-preview fragment: finishing it, setting
 * fragment result keys, navigating to the loading screen, showing an error snackbar or showing a
 * dialog. Each instance holds a single event and the fragment, and is then invoked with the
 * current binding. The snackbar and dialog branches need the binding, a context and the child
 * fragment manager to be available when it runs.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

import androidx.core.view.isVisible
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.base.BaseFragment.Companion.finishIfLastDestination
import app.databinding.PreviewSendBinding
import app.ext.resolveThemeResourceId
import app.preview2.EmptyAction
import app.preview2.EmptyUnitAction
import app.preview2.SendClickListener
import app.di.AppUtils

internal class PreviewEventHandler(private val event: PreviewViewEvent, private val fragment : PreviewSendFragment) : (PreviewSendBinding) -> Unit {

    override fun invoke(binding: PreviewSendBinding) {
        with(fragment) {
            // Each PreviewViewEvent subclass has its own branch here, and DismissEvent is handled
            // as a no-op.
            when (event) {
                is PreviewViewEvent.NotSentEvent -> finishIfLastDestination()
                is PreviewViewEvent.MessageSentEvent -> setFragmentResultKeys("UpdateEditor.SENT_ACTION", "UpdateEditor.KEY")
                is PreviewViewEvent.ShowProgressEvent -> navigateTo(R.id.loadingFragment)
                is PreviewViewEvent.ShowErrorEvent -> {
                    // The snackbar's okay action is a SendClickListener built from the fragment.
                    AppUtils.makeSnackbarWithAction(
                        binding.root,
                        event.message,
                        getString(R.string.text_okay),
                        SendClickListener(fragment)
                    ).show()
                    // Hides the preview WebView along with the error, and no branch in this
                    // handler shows it again.
                    binding.wvPreview.isVisible = false
                }
                is PreviewViewEvent.ShowActionDialogEvent -> {
                    // The primary button runs the event's callback and the secondary one runs
                    // EmptyAction. The icon's theme resource comes from resolving the event's
                    // dialogStyle against the fragment context. Because the dialog is not
                    // cancelable, the user has to press a button to close it.
                    val dialogBuilder = AlertBuilder(requireNonNullContext()).apply {
                        setIcon(event.iconResId, resolveThemeResourceId(event.dialogStyle, requireNonNullContext()))
                        setText(event.text)
                        setPrimaryButton(event.actionButtonText, event.action)
                        setSecondaryButton(event.buttonText, EmptyAction)
                        cancelable = false
                    }
                    dialogBuilder.build().show(childFragmentManager, "system_dialog")
                }
                is PreviewViewEvent.ShowDialogEvent -> {
                    // Same as the action dialog but with one button, which runs EmptyUnitAction.
                    // Both dialog kinds are shown under the tag "system_dialog".
                    val dialogBuilder = AlertBuilder(requireNonNullContext()).apply {
                        setIcon(event.iconResId, resolveThemeResourceId(event.dialogStyle, requireNonNullContext()))
                        setText(event.text)
                        setPrimaryButton(event.buttonText, EmptyUnitAction)
                        cancelable = false
                    }
                    dialogBuilder.build().show(childFragmentManager, "system_dialog")
                }
                is PreviewViewEvent.DismissEvent -> Unit
            }
        }
    }

}
