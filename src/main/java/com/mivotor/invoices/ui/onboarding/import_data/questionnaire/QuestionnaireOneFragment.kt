/*
 * Shows the first import questionnaire step, where the user picks which kinds of data to import.
 * Each tap is logged to analytics and then passed to an ImportDataViewModel shared across the
 * import navigation graph. The view model's header states decide whether Next is enabled. On
 * continue, the selected data types choose the route: with nothing selected a toast is shown, with
 * invoices or estimates the flow goes to step two, and otherwise it jumps to
 * questionnaireThreeFragment.
 */
package com.mivotor.invoices.ui.onboarding.import_data.questionnaire

import analytics.AnalyticsCore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.onboarding.import_data.ImportDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImportQuestionnaireOneBinding
import extensions.onClickSafe
import javax.inject.Inject
import app.ext.observeState as observe

@AndroidEntryPoint
class QuestionnaireOneFragment :
    Hilt_QuestionnaireOneFragment<FragmentImportQuestionnaireOneBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    /**
     * Scoped to the navigationOnboardingImport graph, so later questionnaire screens read the same
     * selections made here.
     */
    private val viewModel: ImportDataViewModel by hiltNavGraphViewModels(R.id.navigationOnboardingImport)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentImportQuestionnaireOneBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsCore.trackEvent("dataImport_whatDataToImport_shown")

        // Every header state emitted while the view is observed is passed to updateUI.
        observe(viewModel.headerStates, ::updateUI)

        ui {
            btnBack.onClickSafe { analyticsCore.trackEvent("dataImport_whatDataToImport_backTap").also { findNavController().navigateUp() } }
            // The box is toggled before isChecked is read, so the view model gets the new state:
            // an unchecked box that is tapped passes true. The combined invoices-and-estimates
            // option uses its own view-model method instead of toggleDataType.
            ctvInvoiceAndEstimate.onClickSafe { analyticsCore.trackEvent("dataImport_whatDataToImport_invoicesEstimatesToggled"); ctvInvoiceAndEstimate.toggle(); viewModel.toggleInvoicesAndEstimates(ctvInvoiceAndEstimate.isChecked) }
            ctvItems.onClickSafe { analyticsCore.trackEvent("dataImport_whatDataToImport_itemsToggled"); ctvItems.toggle(); viewModel.toggleDataType(viewModel.SELECTED.ITEMS, ctvItems.isChecked) }
            ctvClients.onClickSafe { analyticsCore.trackEvent("dataImport_whatDataToImport_clientsToggled"); ctvClients.toggle(); viewModel.toggleDataType(viewModel.SELECTED.CLIENTS, ctvClients.isChecked) }
            ctvReports.onClickSafe { analyticsCore.trackEvent("dataImport_whatDataToImport_reportsToggled"); ctvReports.toggle(); viewModel.toggleDataType(viewModel.SELECTED.REPORTS, ctvReports.isChecked) }
            btnNext.onClickSafe { analyticsCore.trackEvent("dataImport_whatDataToImport_continueTap").also { navigateToStep2() } }
        }
    }

    private fun updateUI(viewState: ViewState) {
        ui {
            btnNext.isEnabled = viewState.isNextEnabled
        }
    }

    private fun navigateToStep2() {
        when {
            // The empty check runs here as well, so a tap with nothing selected only shows the
            // toast and stays on this screen.
            viewModel.dataTypes.isEmpty() ->
                toast(R.string.import_data_please_select_atleast_one_data_type)

            else ->
                with(viewModel) {
                    // Either type is enough. For example, ESTIMATE plus CLIENTS still leads to
                    // step two, while ITEMS alone skips to the send step.
                    when (SELECTED.INVOICE in dataTypes || SELECTED.ESTIMATE in dataTypes) {
                        true ->
                            findNavController().navigate(
                                QuestionnaireOneFragmentDirections.actionQuestionnaireOneToTwo(
                                    questionnaireStep = INVOICES_ESTIMATES.value,
                                ),
                            )

                        else -> navigateToSendDataScreen()
                    }
                }
        }
    }

    /** The answers go on to the e-mail step, which sends them. */
    private fun navigateToSendDataScreen() = findNavController().navigate(R.id.questionnaireThreeFragment)
}
