/*
 * Clicks on secondButton, firstButton and imageView send PreviewLoaded, PreviewEmpty and
 * PreviewIdle into the view model's stateHolder. handleEvent receives them back and sets a
 * fragment result, asks to discard, or closes. View states arrive in handleViewState, which loads
 * Logo images with Glide. Loading starts only when the arguments carry KEY_IMAGE_URI.
 */
package com.mivotor.invoices.ui.signature_preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TwoButtonImageBinding
import app.ext.setOnSafeClickWithDelay
import app.ext.observeEvent
import app.viewmodel.observeLiveDataList
import com.mivotor.invoices.ui.signature_preview.SignaturePreviewState as Event
import com.mivotor.invoices.ui.signature_preview.SignaturePreviewState2 as ViewState

@Suppress("DEPRECATION")
@Deprecated("ui2")
@AndroidEntryPoint
class SignaturePreviewFragment : Hilt_SignaturePreviewFragment<TwoButtonImageBinding>() {
    /**
     * ownerProducer = this scopes the view model to this fragment, so it is not shared with the
     * host activity.
     */
    private val viewModel by viewModels<SignaturePreviewViewModel>(ownerProducer = { this })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = TwoButtonImageBinding.inflate(inflater).also(attachViews).root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            secondButton.setOnSafeClickWithDelay(500) { viewModel.stateHolder.value.send(Event.PreviewLoaded.INSTANCE) }
            firstButton.setOnSafeClickWithDelay(500) { viewModel.stateHolder.value.send(Event.PreviewEmpty.INSTANCE) }
            imageView.setOnSafeClickWithDelay(500) { viewModel.stateHolder.value.send(Event.PreviewIdle.INSTANCE) }
        }
        with(viewModel) {
            observeEvent(stateHolder.value, ::handleEvent)
            observeLiveDataList(states, ::handleViewState)
            // With no arguments or no KEY_IMAGE_URI, nothing is loaded.
            arguments?.getString("KEY_IMAGE_URI", null)?.let { loadSignature(it) }
        }
    }

    private fun handleEvent(event: Event?) {
        when (event) {
            // PreviewIdle, sent by tapping the image, closes the screen.
            Event.PreviewIdle.INSTANCE -> finishIfLastDestination()
            Event.PreviewEmpty.INSTANCE -> {
                // This is a non-cancelable confirmation on the child fragment manager. The primary
                // button closes the screen, and the secondary one only dismisses the dialog.
                AlertBuilder(requireNonNullContext()).apply {
                    messageResId = R.string.simple_signature_discard
                    linkifyText = false
                    tinted = true
                    setPrimaryButtonRes({ finishIfLastDestination() }, R.string.simple_delete)
                    setSecondaryButtonRes({ }, R.string.simple_close)
                    cancelable = false
                }.build().show(childFragmentManager, "system_dialog")
            }
            Event.PreviewLoaded.INSTANCE -> {
                setFragmentResultKeys(
                    "SignatureEditor.SIGNATURE_TYPE_ACTION",
                    "SignatureEditor.KEY"
                )
            }
            else -> Unit
        }
    }

    private fun handleViewState(state: ViewState?) {
        // Only Logo states change the view, and binding?. skips the load once the view is gone.
        if (state is ViewState.Logo) {
            binding?.apply {
                // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk, and
                // dontAnimate shows the image without Glide's default transition.
                Glide.with(this@SignaturePreviewFragment)
                    .load(state.uri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(secondImageView)
            }
        }
    }

}
