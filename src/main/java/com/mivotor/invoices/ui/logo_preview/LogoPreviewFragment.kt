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
import j3.l_2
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
        return TwoButtonImageAltBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each click only posts an event; handleEvent does the work, so clicks and observed events
        // share one path.
        binding?.firstButton?.setOnSafeClickWithDelay(500) {
            viewModel.eventChannel.postValue(Event.Ready)
        }

        binding?.imageView?.setOnSafeClickWithDelay(500) {
            viewModel.eventChannel.postValue(Event.Loading)
        }

        binding?.secondButton?.setOnSafeClickWithDelay(500) {
            viewModel.eventChannel.postValue(Event.Failed)
        }

        // Observers are attached before the logo fetch starts, so its posted state reaches the
        // image view.
        observeLiveData(viewModel.eventChannel, ::handleEvent)


        observeLiveDataList(viewModel.stateChannels, ::handleViewState)


        // Without an image argument no fetch runs, and the preview image is left empty.
        arguments?.getString("KEY_IMAGE_URI", null)?.let { imageUri ->
            viewModel.fetchLogoUriUseCase(imageUri)
        }


        binding?.firstButton?.setText(2132018037)

    }

    private fun handleEvent(event: Event?) {
        event?.let {
            when (it) {
                // Loading, posted from an image tap, closes the screen if it is the last
                // destination.
                Event.Loading -> {
                    finishIfLastDestination()
                }

                Event.Ready -> {
                    // The dialog cannot be dismissed by tapping outside it, so the user must
                    // approve or cancel; only approve starts image capture.
                    AlertBuilder(requireNonNullContext()).run {
                        messageResId = R.string.alert_pick_logo_source_disclaimer
                        setLinkifyText(false)
                        setTinted(true)
                        this.setPrimaryButtonRes(
                            btnClickListener = {
                                ImageEditor.startSystemImageCapture(this@LogoPreviewFragment)
                            },
                            R.string.btn_approve
                        )
                        this.setSecondaryButtonRes(
                            btnClickListener = {},
                            R.string.dialog_negative_cancel
                        )
                        setCancelable(false)
                        // Shown with the child fragment manager, so the dialog is tied to this
                        // fragment.
                        build().show(childFragmentManager, "system_dialog")
                    }
                }

                Event.Failed -> {
                    // Failed hands the result back under these keys instead of capturing anything
                    // here.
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

            when (state) {
                is ViewState.Logo -> {
                    binding?.secondImageView?.let { imageView ->
                        Glide.with(this)
                            .load(state.uri)
                            .diskCacheStrategy(l_2.a)
                            .r()
                            .into(imageView)
                    }
                }

                else -> {}
            }
        }
    }
}
