/*
 * Shows the import result screen and shares the graph-scoped ImportDataViewModel with the
 * questionnaire steps. Every status flow the view model exposes feeds one handler, which only
 * reacts to Loading states by showing or hiding the loading view. One button leaves for the
 * onboarding welcome screen, and the other asks the view model to retry the last import without
 * leaving this screen.
 */
package com.mivotor.invoices.ui.onboarding.import_data.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.onboarding.import_data.ImportDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImportSendDataResultBinding
import app.ext.setOnSafeClick as onClickSafe
import state.ImportDataState as ViewState
import app.ext.observe

@AndroidEntryPoint
class QuestionnaireSendDataResultFragment :
    Hilt_QuestionnaireSendDataResultFragment<FragmentImportSendDataResultBinding>() {

    private val viewModel: ImportDataViewModel by hiltNavGraphViewModels(R.id.navigationOnboardingImport)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentImportSendDataResultBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each flow is observed separately but updates the same view, so whichever Loading state
        // arrives last sets the loading view's visibility.
        viewModel.statusStates.forEach { observe(it, ::updateUI) }

        ui {
            btnStartApp.onClickSafe {
                findNavController().navigate(R.id.action_send_data_result_to_onboarding_welcome_fragment)
            }
            // Retry does not navigate. The observers set up above keep updating the loading view
            // while the import runs again.
            btnRetry.onClickSafe { viewModel.retryLastImport() }
        }
    }

    private fun updateUI(viewState: ViewState) {
        ui {
            // States other than Loading leave the view unchanged. A Loading state with isLoading
            // false is what hides it.
            if (viewState is ViewState.Loading) loadingView.isVisible = viewState.isLoading
        }
    }
}
