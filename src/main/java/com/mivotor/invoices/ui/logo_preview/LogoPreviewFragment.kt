/*
 * Shows a logo image with two buttons and turns taps into dialogs, results or closing the screen.
 * Taps do not act directly: they post LogoPreviewState values into the view model's eventChannel.
 * The fragment observes that same channel, so every tap comes back through handleEvent. The image
 * URI passed in the arguments goes to the view model, and the Logo state it posts is drawn into
 * secondImageView with Glide.
 */
package com.mivotor.invoices.ui.logo_preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TwoButtonImageAltBinding
import app.ext.setOnSafeClickWithDelay
import com.bumptech.glide.load.engine.DiskCacheStrategy as l_2
import com.mivotor.invoices.ui.logo_preview.LogoPreviewState as Event
import com.mivotor.invoices.ui.logo_preview.LogoPreviewState2 as ViewState
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList

@AndroidEntryPoint
class LogoPreviewFragment : Hilt_LogoPreviewFragment<TwoButtonImageAltBinding>() {


    val viewModel: LogoPreviewViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is handed to attachViews before its root is returned. The code below reads
        // binding only through safe calls, so the click listeners and the text are skipped if it
        // is null.
        return TwoButtonImageAltBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting into the observed channel instead of handling the click inline routes all three
        // taps through the single handleEvent switch. postValue delivers the value on the main
        // thread.
        binding?.firstButton?.setOnSafeClickWithDelay(500) {
            viewModel.eventChannel.postValue(Event.Ready.INSTANCE)
        }

        binding?.imageView?.setOnSafeClickWithDelay(500) {
            viewModel.eventChannel.postValue(Event.Loading.INSTANCE)
        }

        binding?.secondButton?.setOnSafeClickWithDelay(500) {
            viewModel.eventChannel.postValue(Event.Failed.INSTANCE)
        }

        // Events come back here from the posts above.
        observeLiveData(viewModel.eventChannel, ::handleEvent)


        // stateChannels is a list, so further state streams can be observed without changing this
        // call.
        observeLiveDataList(viewModel.stateChannels, ::handleViewState)


        // Without a KEY_IMAGE_URI argument no fetch starts and secondImageView stays empty.
        arguments?.getString("KEY_IMAGE_URI", null)?.let { imageUri ->
            viewModel.fetchLogoUriUseCase(imageUri)
        }


        binding?.firstButton?.setText(2132018037)

    }

    private fun handleEvent(event: Event?) {
        event?.let {
            when (it) {
                // Loading is posted by a tap on the image and closes the screen through
                // finishIfLastDestination.
                Event.Loading.INSTANCE -> {
                    finishIfLastDestination()
                }

                Event.Ready.INSTANCE -> {
                    // Ready, posted by the first button, shows a disclaimer first. The take-photo
                    // result keys are set only when the user approves. The cancel action is an
                    // empty lambda, and cancelable is false, so the user has to pick one of the
                    // two buttons.
                    AlertBuilder(requireNonNullContext()).run {
                        messageResId = R.string.alert_pick_logo_source_disclaimer
                        linkifyText = false
                        tinted = true
                        this.setPrimaryButtonRes(
                            {
                                setFragmentResultKeys("ImageEditor.TAKE_PHOTO_ACTION", "ImageEditor.KEY")
                            },
                            R.string.btn_approve
                        )
                        this.setSecondaryButtonRes(
                            {},
                            R.string.dialog_negative_cancel
                        )
                        cancelable = false
                        build().show(childFragmentManager, "system_dialog")
                    }
                }

                // Failed, posted by the second button, sets the logo-type result keys at once,
                // with no dialog.
                Event.Failed.INSTANCE -> {
                    setFragmentResultKeys(
                        "ImageEditor.LOGO_TYPE_ACTION",
                        "ImageEditor.KEY"
                    )
                }
            }

        }
    }

    private fun handleViewState(state: ViewState?) {
        state?.let {

            // Only Logo states draw anything; other states are ignored.
            when (state) {
                is ViewState.Logo -> {
                    // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk,
                    // and dontAnimate skips Glide's fade-in when the image loads.
                    binding?.secondImageView?.let { imageView ->
                        Glide.with(this)
                            .load(state.uri)
                            .diskCacheStrategy(l_2.ALL)
                            .dontAnimate()
                            .into(imageView)
                    }
                }

                else -> {}
            }
        }
    }
}
