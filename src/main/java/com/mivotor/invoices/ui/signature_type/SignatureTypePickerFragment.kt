/*
 * Shows three ways to add a signature (type, upload and draw) plus a back button, and sends each
 * tap through the view model's typeLiveData so that handleEvent carries out the action. A tap logs
 * an analytics event and sets typeLiveData to a Typed, Cleared or Drawn event. The observer then
 * opens a web page, hands back fragment-result keys, or starts SignatureActivity for a result. A
 * second LiveData, stateLiveData, switches the layout between the full option list and a reduced
 * one. The view model's selectionMade flag links the two: the type option sets it, and onResume
 * then switches to the reduced layout.
 */
package com.mivotor.invoices.ui.signature_type

import signatures.ActivityResultHandler
import signatures.AnalyticsSourceDraw
import signatures.AnalyticsSourceOnline
import signatures.AnalyticsSourceUpload
import app.compose.dialog.NavControllerProvider
import app.databinding.SignatureTypeBinding
import app.ext.openCustomTab
import app.ext.setOnSafeClickWithDelay
import app.viewmodel.observeLiveData
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.signature.SignatureActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as f_2
import com.mivotor.invoices.ui.signature_type.SignatureTypeState as Event
import com.mivotor.invoices.ui.signature_type.SignatureTypeAction as ViewState

/**
 * The import aliases make Event mean SignatureTypeState, ViewState mean SignatureTypeAction, and
 * f_2 mean the StartActivityForResult contract.
 */
@Deprecated("Use select signature")
class SignatureTypePickerFragment : Hilt_SignatureTypePickerFragment<SignatureTypeBinding>() {
    val viewModel: SignatureTypePickerViewModel by viewModels()

    /**
     * This is registered in a property initializer, so it happens during construction and before
     * the fragment is created, as the Activity Result API requires; results go to
     * ActivityResultHandler.
     */
    val signatureLauncher =
        registerForActivityResult(f_2(), ActivityResultHandler(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return SignatureTypeBinding.inflate(inflater).also(attachViews).root
    }

    override fun onResume() {
        super.onResume()
        // Example: after the user taps the type option, the custom tab opens. Coming back resumes
        // the fragment with selectionMade true, so only the upload option and the message stay
        // visible.
        if (viewModel.selectionMade) {
            viewModel.stateLiveData.setValue(
                ViewState.ClearType.instance
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.typeLiveData, ::handleEvent)

        observeLiveData(viewModel.stateLiveData, ::handleViewState)

        binding?.typeOption?.apply {
            setIcon(R.drawable.ic_t)
            setText(R.string.common_signature_typeNew)

            setOnSafeClickWithDelay(
                intervalMs = 500,
            ) {
                viewModel.analytics.logEvent(
                    "business_addSignature_clicked",
                    AnalyticsSourceOnline,
                )
                // This is the only place the flag is set. onResume reads it, and the upload option
                // skips its analytics event once it is true.
                viewModel.selectionMade = true
                viewModel.typeLiveData.setValue(
                    Event.Typed.instance
                )
            }
        }

        binding?.uploadOption?.apply {
            setIcon(R.drawable.ic_u)
            setText(R.string.common_signature_upload)

            setOnSafeClickWithDelay(
                intervalMs = 500,
            ) {
                if (!viewModel.selectionMade) {
                    viewModel.analytics.logEvent(
                        "business_addSignature_clicked",
                        AnalyticsSourceUpload,
                    )
                }

                // Cleared is emitted even when logging was skipped, so the upload action runs
                // either way.
                viewModel.typeLiveData.setValue(
                    Event.Cleared.instance
                )
            }

        }

        binding?.drawOption?.apply {
            setIcon(R.drawable.ic_k)
            setText(R.string.common_signature_draw)

            setOnSafeClickWithDelay(
                intervalMs = 500,
            ) {
                viewModel.analytics.logEvent(
                    "business_addSignature_clicked",
                    AnalyticsSourceDraw,
                )
                viewModel.typeLiveData.setValue(
                       Event.Drawn.instance
                )
            }
        }

        binding?.backButton?.apply {
            setOnSafeClickWithDelay(
                intervalMs = 500,
            ) {
                // Leaves the picker by moving up the navigation graph from this fragment.
                NavControllerProvider.findNavController(
                    this@SignatureTypePickerFragment
                )
                    .navigateUp()
            }
        }
    }

    private fun handleEvent(event: Event?) {
        // A null value is ignored, and each branch is matched against the shared instance objects.
        when (event ?: return) {
            Event.Typed.instance -> {
                openCustomTab(
                    url = "https://signaturely.com/online-signature/type/",
                )
            }

            Event.Drawn.instance -> {
                signatureLauncher.launch(
                    Intent(
                        requireNonNullContext(),
                        SignatureActivity::class.java
                    ).also { intent ->
                        intent.putExtra(
                            "place",
                            "invoice"
                        )
                    }
                )
            }

            // No picker is opened here; the choice is handed back under these two keys.
            Event.Cleared.instance -> {
                this.setFragmentResultKeys(
                    key = "SignatureEditor.SIGNATURE_CHOOSE_FROM_LIBRARY_ACTION",
                    receiverKey = "SignatureEditor.KEY",
                )
            }
        }
    }

    private fun handleViewState(viewState: ViewState?) {
        // SelectType restores the type and draw options and hides the message, while ClearType
        // does the reverse; the upload option stays visible in both.
        when (viewState ?: return) {
            ViewState.SelectType.instance -> {
                binding?.typeOption?.visibility = View.VISIBLE
                binding?.drawOption?.visibility = View.VISIBLE
                binding?.messageText?.visibility = View.GONE

                binding?.titleText?.setText(
                    R.string.common_done
                )
            }

            ViewState.ClearType.instance -> {
                binding?.typeOption?.visibility = View.GONE
                binding?.drawOption?.visibility = View.GONE
                binding?.messageText?.visibility = View.VISIBLE

                binding?.titleText?.setText(
                    R.string.common_clear
                )
            }
        }
    }

}
