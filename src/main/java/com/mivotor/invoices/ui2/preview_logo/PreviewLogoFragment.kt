/*
 * Shows a logo preview with two buttons and turns every tap, plus results from the logo selection
 * screen, into events on the view model's event flow. The same fragment collects those events in
 * handleEvent, which asks before finishing, navigates to invoice editing with the place argument,
 * or publishes the saved logo path as a LogoPreviewResult. It also observes the view model's logo
 * state and loads that URI into the second image view.
 */
package com.mivotor.invoices.ui2.preview_logo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui2.select_logo.SelectLogoResult
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TwoButtonImageAltBinding
import app.ext.setOnSafeClickWithDelay
import com.bumptech.glide.load.engine.DiskCacheStrategy as l_2
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui2.preview_logo.PreviewLogoState as Event
import app.ext.observe
import app.ext.observeState as observeList

@AndroidEntryPoint(BaseFragment::class)
class PreviewLogoFragment : Hilt_PreviewLogoFragment<TwoButtonImageAltBinding>() {
    val viewModel: PreviewLogoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TwoButtonImageAltBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click handlers never act directly: each one sends an event, so handleEvent is the single
        // place that decides what happens.
        binding?.firstButton?.setOnSafeClickWithDelay(500) {
            viewModel.events.value.send(Event.Dismissed.INSTANCE)
        }

        binding?.imageView?.setOnSafeClickWithDelay(500) {
            viewModel.events.value.send(Event.Empty.INSTANCE)
        }

        binding?.secondButton?.setOnSafeClickWithDelay(500) {
            // The place argument is read from the saved state handle at tap time and may be null.
            // handleEvent passes it unchanged into the navigation bundle.
            viewModel.events.value.send(
                Event.Failed(
                    viewModel.savedStateHandle.get<String>("Arguments.PLACE")
                )
            )
        }

        observe(viewModel.events.value, ::handleEvent)

        observeList(viewModel.viewStates, ::handleViewState)
    }

    private fun handleEvent(event: Event?) {
        when (event) {
            Event.Empty.INSTANCE -> finishIfLastDestination()
            // Only the yes button calls finishIfLastDestination. The no button does nothing, and
            // the dialog cannot be cancelled.
            Event.Dismissed.INSTANCE -> {
                AlertBuilder(requireNonNullContext()).apply {
                    messageResId = R.string.sure_to_leave_preview_logo
                    tinted = true
                    setPrimaryButtonRes({ finishIfLastDestination() }, R.string.yes)
                    setSecondaryButtonRes({}, R.string.no)
                    cancelable = false
                }.build().show(childFragmentManager, "system_dialog")
            }
            is Event.Failed -> {
                navigateTo(
                    R.id.action_edit_invoice,
                    Bundle().apply { putString("Arguments.PLACE", event.message) }
                )
            }
            is Event.Loaded -> {
                publishResult(
                    LogoPreviewResult(
                        LogoPreviewResult.Action.Saved(
                            event.message
                        )
                    )
                )
            }
            else -> {}
        }
    }

    private fun handleViewState(state: ViewState?) {
        // Any state other than Logo, or a missing image view, leaves the screen unchanged.
        if (state is ViewState.Logo) {
            binding?.secondImageView?.let { imageView ->
                Glide.with(this).load(state.uri).diskCacheStrategy(l_2.ALL).dontAnimate().into(imageView)
            }
        }
    }

    /**
     * A logo selection result comes back as a Loaded event carrying the file id, and handleEvent
     * republishes it as a Saved result. If the action is missing from the bundle, requireNotNull
     * throws; other action types are ignored.
     */
    override val resultListeners: Map<String, (Bundle) -> Unit> = mapOf(
        "SelectLogoResult.REQUEST_KEY" to { bundle ->
            val result: SelectLogoResult.ResultAction = requireNotNull(
                bundle.getParcelable<SelectLogoResult.ResultAction>("SelectLogoResult.ACTION")
            )
            when (result) {
                is SelectLogoResult.ResultAction.LogoSavedResult -> viewModel.events.value.send(
                    Event.Loaded(
                        result.fileId
                    )
                )
                else -> {}
            }
        }
    )
}
