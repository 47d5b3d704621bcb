/*
 * Runs a signature preview screen with two buttons and an image. Every tap, and any file choice
 * arriving under the selection request key, only sets a value on viewModel.events, and a single
 * observer below turns each event into an action: it finishes, asks for confirmation, navigates on
 * with the place argument, or publishes a SignaturePreviewResult. The signature image is loaded
 * separately, from the view model's logo sources into the second image view.
 */
package com.mivotor.invoices.ui2.preview_signature

import app.databinding.TwoButtonImageBinding
import app.ext.setOnSafeClickWithDelay
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui2.select_signature.SelectSignatureResult
import dagger.hilt.android.AndroidEntryPoint
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mivotor.invoices.ui2.preview_signature.SignaturePreviewState as Event
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

@AndroidEntryPoint
class SignaturePreviewFragment : Hilt_SignaturePreviewFragment<TwoButtonImageBinding>() {

  /**
   * Only a FileSelectedAction is acted on; any other action arriving under this key is ignored.
   */
  override val resultListeners = mapOf(
    "SelectSignatureResult.REQUEST_KEY" to { bundle: Bundle ->
      val result = requireNotNull(
        bundle.getParcelable<Parcelable>("SelectSignatureResult.ACTION") as SelectSignatureResult.ResultAction?
      )

      if (result is SelectSignatureResult.ResultAction.FileSelectedAction) {
        // The selected file's id becomes the event message, which the observer later publishes as
        // the chosen signature id.
        viewModel.events.value = Event.Failed(result.fileId)
      }
    })

  val viewModel by viewModels<SignaturePreviewViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = TwoButtonImageBinding.inflate(inflater).also(attachViews).root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.firstButton?.setOnSafeClickWithDelay(500) {
      viewModel.events.value = Event.Saved.INSTANCE
    }

    binding?.imageView?.setOnSafeClickWithDelay(500) {
      viewModel.events.value = Event.Empty.INSTANCE
    }

    binding?.secondButton?.setOnSafeClickWithDelay(500) {
      // Passes on the place argument from saved state unchanged, even when it is null, so the next
      // screen gets the value this one was opened with.
      viewModel.events.value = Event.Loaded(viewModel.savedStateHandle.get<String>("Arguments.PLACE"))
    }

    viewModel.apply {
      observeLiveData(events) { event ->
        when (event) {
          Event.Empty.INSTANCE -> {
            finishIfLastDestination()
          }
          Event.Saved.INSTANCE -> {
            AlertBuilder(requireContext()).apply {
              messageResId = R.string.preview_invoice_alert
              cancelable = false
              tinted = true
              // Only the yes button leads to finishIfLastDestination; no runs an empty action, and
              // cancelable set to false means the alert is built as non-cancelable.
              setPrimaryButtonRes({ finishIfLastDestination() }, R.string.yes)
              setSecondaryButtonRes({}, R.string.no)
            }
              .build()
              .show(childFragmentManager, "system_dialog")
          }
          is Event.Loaded -> {
            navigateTo(
              destinationId = R.id.action_create_signature,
              bundle = Bundle().apply {
                putString("Arguments.PLACE", event.message)
              }
            )
          }
          is Event.Failed -> {
            publishResult(
              SignaturePreviewResult(SignaturePreviewResult.Action.SignatureSelectedAction(event.message))
            )
          }
        }
      }

      observeLiveDataList(logoSources) { liveData ->
        when (liveData) {
          is ViewState.Logo -> {
            // Glide.with on the fragment ties the load to this fragment's lifecycle, and
            // dontAnimate skips the transition when the image is set.
            binding?.secondImageView?.let { imageView ->
              Glide
                .with(this@SignaturePreviewFragment)
                .load(liveData.uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView)
            }
          }
        }
      }
    }
  }
}
