/*
 * Hosts the select-signature screen: it inflates the binding, observes the view model's events and
 * state list, and turns each into UI work. Events drive navigation, the draw and gallery launches,
 * error dialogs and result publishing; states toggle the loading view and the web view. Back
 * presses are forwarded to the view model.
 */
package com.mivotor.invoices.ui2.select_signature

import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent2 as ViewState

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.bindings.GalleryResultListener
import app.ui.bindings.SignatureScreenLambda
import app.ui.bindings.SignatureResultListener
import com.mivotor.invoices.ui2.select_signature.SelectSignatureResult.ResultAction
import com.mivotor.invoices.ui2.select_signature.draw.DrawSignatureActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.SelectSignatureBinding
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController as navControllerOf
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList

@AndroidEntryPoint
class SelectSignatureFragment : Hilt_SelectSignatureFragment<SelectSignatureBinding>() {

    val viewModel by viewModels<SelectSignatureViewModel>()

    /**
     * The launchers are registered as fields, so registration happens while the fragment is
     * created and before it starts, as the Activity Result API requires.
     */
    private val drawSignatureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SignatureResultListener(this)
    )

    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GalleryResultListener(this)
    )

    override val onBackPressedAction: (() -> Any)? = { viewModel.onBackPressed() }

    /**
     * attachViews runs on the fresh binding before its root is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SelectSignatureBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData(viewModel.events, ::handleEvent)
        observeLiveDataList(viewModel.liveDataList, ::handleViewState)
        withViews(SignatureScreenLambda(this, 0))
    }

    /**
     * The parameter is nullable because observed LiveData values may be null; the null branch
     * ignores them and keeps the when exhaustive.
     */
    private fun handleEvent(state: Event?) {
        when(state) {
            is Event.ErrorEvent -> {
                showThrowableDialog(state.error)
            }
            is Event.FileSelectedEvent -> {
                publishResult(
                    SelectSignatureResult(ResultAction.FileSelectedAction(state.fileId))
                )
            }
            Event.CloseEvent -> navControllerOf(this).navigateUp()
            is Event.DrawSignatureEvent -> {
                drawSignatureLauncher.launch(
                    Intent(
                        requireNonNullContext(),
                        DrawSignatureActivity::class.java
                    ).apply {
                        // Uses the same "Arguments.PLACE" key string that SelectSignatureViewModel
                        // reads place from.
                        putExtra("Arguments.PLACE", state.place)
                    }
                )
            }
            Event.PickImageEvent -> {
                // Wraps an ACTION_PICK intent over external images in a chooser, so the user picks
                // which gallery app handles it.
                pickImageLauncher.launch(
                    Intent.createChooser(
                        Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        ), ""
                    )
                )
            }
            Event.ShowOptionsEvent -> {
                // Only hides the loading view; it does not change loadingLiveData.
                withViews {
                    loadingView.isVisible = false
                }
            }
            null -> Unit
        }
    }

    /**
     * Enabled states drive the loading view and Disabled states drive the web view; other subtypes
     * are ignored.
     */
    private fun handleViewState(liveData: ViewState?) {
        when(liveData) {
            is ViewState.Enabled -> {
                withViews(LoadingVisibilityUpdater(liveData))
            }
            is ViewState.Disabled -> {
                withViews(WebViewVisibilityUpdater(liveData))
            }
            else -> Unit
        }
    }
}
