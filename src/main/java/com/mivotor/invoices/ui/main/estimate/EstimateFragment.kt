/*
 * Shows one estimate and turns EstimateViewModel output into screen changes. A LiveData of one-off
 * events drives dialogs, navigation and an off-screen WebView, while the state sources are drawn
 * through StateRenderer. Results from the edit screen come back through resultListeners and either
 * reset the status or refresh the data. Editor updates arrive through the UpdateEditor.KEY
 * listener and end in onUpdate. The ViewModel is scoped to the estimateFragment navigation graph,
 * so other fragments asking for that scope get the same instance.
 */
package com.mivotor.invoices.ui.main.estimate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateResult
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentEstimateBinding
import app.invoice.view.NoOpActionAlt as AlertPrimaryAction
import app.dravedor.ConfirmClickListener as CancelClickListener
import app.estimate.EstimateDialogClickListener as ConfirmClickListener
import estimate.DocumentDetailsShown
import estimate.DocumentHistoryShown
import app.estimate.EstimateDialogConfirmListener
import estimate.EstimateWebViewClient
import app.dravedor.ConfirmClickListener as OkClickListener
import app.invoice.view.NoOpAction as SystemDialogSecondaryAction
import app.ext.hideKeyboard
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import app.fragment.results.EditorAndIndustryListener
import app.invoice.view.UpdateEditorView
import app.fragment.results.FragmentResults.listenForResult
import app.fragment.results.FragmentResults.observeDocumentItemResult
import com.mivotor.invoices.ui.main.estimate.EstimateUiEvent as Event
import com.mivotor.invoices.ui.main.estimate.EstimateState as ViewState

/**
 * Implements UpdateEditorView so the EditorAndIndustryListener built with this fragment can call
 * back onSent and onUpdate.
 */
@AndroidEntryPoint
class EstimateFragment : Hilt_EstimateFragment<FragmentEstimateBinding>(), UpdateEditorView {

    // Tracks which info page is shown and advances the tutorial on the history page
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Position 0 counts as the details page and any other position counts as history. The
        // tutorial moves on only when it is running and sitting at step 9. At any other step the
        // history page is logged but nothing else changes.
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                val model = viewModel
                model.analytics.logEvent("documentDetails_shown", DocumentDetailsShown)
            } else {
                val model = viewModel
                model.analytics.logEvent("documentHistory_shown", DocumentHistoryShown)
                if (model.tutorial.isOn && model.tutorial.step == 9) {
                    model.advanceTutorial()
                }
            }
        }
    }
    /**
     * Holds the WebView created for ShareHtmlEvent so it stays referenced after handleEvent
     * returns. A later share replaces it, and onDestroy drops it.
     */
    var webView: WebView? = null

    /**
     * The bundle must carry an EditEstimateResult.Action under "EditEstimateResult.ACTION", or
     * requireNotNull throws. Save, send, close and open all just reset the status, while delete
     * triggers a full refresh instead.
     */
    override val resultListeners: Map<String, (Bundle) -> Unit> = mapOf(
        "EditEstimateResult.REQUEST_KEY" to { bundle ->
            requireNotNull(bundle.getParcelable<EditEstimateResult.Action>("EditEstimateResult.ACTION")).let { action ->
                when (action) {
                    is EditEstimateResult.Action.SaveEstimateAction, is EditEstimateResult.Action.SendEstimateAction -> {
                        viewModel.resetStatus()
                    }
                    is EditEstimateResult.Action.CloseEstimateAction, is EditEstimateResult.Action.OpenEstimateAction -> {
                        viewModel.resetStatus()
                    }
                    is EditEstimateResult.Action.DeleteEstimateAction -> {
                        viewModel.refresh()
                    }

                }
            }
        }
    )
    /**
     * Scoped to the estimateFragment navigation graph, the same scope EstimateHistoryFragment asks
     * for, so both screens observe one ViewModel instance.
     */
    val viewModel: EstimateViewModel by hiltNavGraphViewModels(R.id.estimateFragment)

    /**
     * Hook for the base class's retry. It resets the status instead of refreshing, unlike
     * onRefresh below.
     */
    override val retryAction: () -> Unit = {
        viewModel.resetStatus()
    }

    val onRefresh: (() -> Unit) = {
        viewModel.refresh()
    }

    /**
     * observeLiveData sends each one-off event to handleEvent, observeAll feeds every state source
     * into updateUI, and BindingInitializer sets up the views through withBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData(viewModel.events, ::handleEvent)
        observeAll(viewModel.liveDataSources, ::updateUI)
        withBinding(BindingInitializer(this))

        observeDocumentItemResult(this)
        // Editor updates come back under "UpdateEditor.KEY". OpenEstimateEvent sets UPDATE_FLAG so
        // the editor reports through this path, and onUpdate then posts the sent status.
        listenForResult(this, "UpdateEditor.KEY", EditorAndIndustryListener(0, this))
    }

    /**
     * Maps each ViewModel event to one UI action: a dialog, a navigation carrying an id under
     * "Editor.ID_EXTRA" or a preview parcel, or closing the screen. OpenInvoiceEvent shows the
     * delete-confirmation dialog and hands the event itself to the positive-button listener.
     * DeleteRequested shows the guest-feature dialog, whose negative button is the create-account
     * choice.
     */
    private fun handleEvent(event: Event) {
        when (event) {
            is Event.OpenInvoiceEvent -> {
                MaterialAlertDialogBuilder(requireNonNullContext(), 2132083105)
                    .setMessage(R.string.delete_estimate_dialog_title)
                    .setNegativeButton(
                        R.string.dialog_generic_cancel,
                        CancelClickListener()
                    )
                    .setPositiveButton(
                        R.string.dialog_generic_delete,
                        ConfirmClickListener(this, event)
                    ).show()
            }
            is Event.DeleteRequested -> {
                MaterialAlertDialogBuilder(requireNonNullContext(), 2132083105)
                    .setMessage(R.string.guest_feature_dialog_title)
                    .setNegativeButton(
                        R.string.create_account,
                        EstimateDialogConfirmListener(this)
                    )
                    .setPositiveButton(R.string.ok, OkClickListener())
                    .show()
            }
            is Event.OpenEstimateEvent -> {
                // Only this navigation sets UPDATE_FLAG; the preview and item-editing routes below
                // pass just the id.
                val bundle = Bundle()
                bundle.putString("Editor.ID_EXTRA", event.editorId)
                bundle.putBoolean("UpdateEditor.UPDATE_FLAG", true)
                navigateTo(R.id.action_estimateFragment_to_editEstimateFragment, bundle)
            }
            is Event.OpenInvoiceAfterConversion -> {
                val bundle = Bundle()
                // The event's invoice id goes under the same "Editor.ID_EXTRA" key that the
                // estimate routes use.
                bundle.putString("Editor.ID_EXTRA", event.invoiceId)
                navigateTo(R.id.action_estimateFragment_to_invoice, bundle)
            }
            is Event.ShowEstimatePreview -> {
                val bundle = Bundle()
                bundle.putString("Editor.ID_EXTRA", event.editorId)
                navigateTo(R.id.action_estimateFragment_to_previewEstimate, bundle)
            }
            is Event.ShowSnackbarWithActionEvent -> {
                // The icon colour comes from a theme attribute resolved against the context. The
                // primary button receives the event through SystemDialogPrimaryAction. cancelable
                // is set to false before build so the built dialog carries that setting.
                val dialog = AlertBuilder(requireNonNullContext())
                dialog.setIcon(event.iconRes, resolveThemeResourceId(event.iconColorRes, requireNonNullContext()))
                dialog.setText(event.message)
                dialog.setPrimaryButton(event.primaryText, SystemDialogPrimaryAction(event))
                dialog.setSecondaryButton(event.secondaryText, SystemDialogSecondaryAction)

                dialog.cancelable = false
                dialog.build().show(childFragmentManager, "system_dialog")
            }
            is Event.ShowMessageEvent -> {
                // Same setup as the action dialog above, but with a single primary button and the
                // same "system_dialog" tag.
                val dialog = AlertBuilder(requireNonNullContext())
                dialog.setIcon(event.iconRes, resolveThemeResourceId(event.iconColorRes, requireNonNullContext()))
                dialog.setText(event.message)
                dialog.setPrimaryButton(event.primaryText, AlertPrimaryAction)

                dialog.cancelable = false
                dialog.build().show(childFragmentManager, "system_dialog")
            }
            is Event.PreviewReadyEvent -> {
                val bundle = Bundle()
                // The preview travels as a Parcelable under "Editor.MESSAGE_PREVIEW_EXTRA".
                // ShowPreviewEvent uses the same key but a different destination.
                bundle.putParcelable("Editor.MESSAGE_PREVIEW_EXTRA", event.preview)
                navigateTo(R.id.action_estimateFragment_to_myInvoiceMessagePreviewFragment2, bundle)
            }
            is Event.ShowPreviewEvent -> {
                val bundle = Bundle()
                bundle.putParcelable("Editor.MESSAGE_PREVIEW_EXTRA", event.preview)
                navigateTo(R.id.action_estimateFragment_to_editToolbarMessagePreviewFragment, bundle)
            }
            is Event.ShowPremiumReloadScreen -> {
                // ShowPremiumReloadScreen and ShowPremiumPromotionalScreen go to the same
                // destination with the same "place" argument.
                val bundle = bundleOf("place" to "plus")
                navigateTo(R.id.action_myinvoiceFragment_to_placeholderFragment, bundle)
            }
            is Event.ShowPremiumPromotionalScreen -> {
                val bundle = bundleOf("place" to "plus")
                navigateTo(R.id.action_myinvoiceFragment_to_placeholderFragment, bundle)
            }
            is Event.EditItems -> {
                val bundle = Bundle()
                bundle.putString("Editor.ID_EXTRA", event.editorId)
                navigateTo(R.id.action_estimateFragment_to_editMyInvoiceItemFragment, bundle)

            }
            is Event.ShareHtmlEvent -> {
                // This WebView is never added to the layout, so it loads the HTML off screen with
                // a null base URL and UTF-8 encoding. EstimateWebViewClient receives both the
                // fragment and the view.
                webView = WebView(requireNonNullContext()).also {
                    it.loadDataWithBaseURL(null, event.html, "text/HTML", "UTF-8", null)
                    it.webViewClient = EstimateWebViewClient(this, it)
                }

            }
            is Event.BackEvent, is Event.CloseEvent, is Event.RefreshEvent -> {
                // Back, close and refresh all leave the same way: the keyboard is hidden first,
                // then the fragment finishes only if it is the last destination.
                hideKeyboard()
                finishIfLastDestination()
            }
            // Reload, show-empty and invoice-editing events change nothing on this screen.
            else -> Unit
        }
    }

    private fun updateUI(viewState: ViewState?) {
        // resetStatus clears the status values with null: nothing to draw until the reload posts.
        viewState ?: return
        // StateRenderer runs against the binding through withBinding, so the drawing for each
        // state lives there.
        withBinding(StateRenderer(viewState))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container; attachViews receives the binding before its root is
        // returned.
        return FragmentEstimateBinding.inflate(inflater).also(attachViews).root
    }

    override fun onDestroy() {
        // Dropping the reference before super.onDestroy lets the off-screen WebView from a share
        // go with the fragment.
        webView = null
        super.onDestroy()
    }

    /**
     * Called through EditorAndIndustryListener when the editor reports an update.
     */
    override fun onSent() { viewModel.launch { app.estimate.SendEstimateLambda(viewModel)() } }

    override fun onUpdate() {
        viewModel.postSentStatus()
    }
}
