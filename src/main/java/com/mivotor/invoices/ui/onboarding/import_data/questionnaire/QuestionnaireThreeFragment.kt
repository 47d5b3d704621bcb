/*
 * Shows the last questionnaire step, where the user enters an e-mail address and sends it. Once
 * the view exists, the fragment logs a shown event, subscribes to the shared view model's header
 * states and event stream, and wires the back, e-mail and send controls. Each new state is drawn
 * onto the bound views through ViewStateBinder. A NavigateToResult event moves on to the
 * send-result screen, and the view model decides when to emit it after onSendClick.
 */
package com.mivotor.invoices.ui.onboarding.import_data.questionnaire

import analytics.AnalyticsCore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.ext.setOnSafeClick
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.onboarding.import_data.ImportDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.QuestionnaireThreeBinding
import importdata.EmailTextWatcher
import importdata.ViewStateBinder
import javax.inject.Inject
import app.ext.observeEvents
import app.ext.observeState
import state.ImportEvent as Event

@AndroidEntryPoint
class QuestionnaireThreeFragment :
    Hilt_QuestionnaireThreeFragment<QuestionnaireThreeBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    // Shared with the other import screens through the import navigation graph
    private val viewModel: ImportDataViewModel by hiltNavGraphViewModels(R.id.navigationOnboardingImport)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = QuestionnaireThreeBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsCore
            .logEvent("dataImport_getInfo_shown")

        // Each header state the view model emits is drawn by updateUI, so the screen's content
        // comes from the view model and is not set directly here.
        observeState(viewModel.headerStates, ::updateUI)

        observeEvents(viewModel.events, ::handleEvents)

        ui {
            btnBack.setOnSafeClick {
                // Back only pops the stack, and this screen clears none of the shared view model's
                // data.
                findNavController().popBackStack()
            }
            // The watcher is built from this fragment, not from the text field.
            etEmail.addTextChangedListener(
                EmailTextWatcher(this@QuestionnaireThreeFragment)
            )
            btnSend.setOnSafeClick {
                viewModel.onSendClick()
            }
        }
    }

    private fun updateUI(state: ViewState) {
        ui(ViewStateBinder(state))
    }

    private fun handleEvents(event: Event) {
        // This screen acts only on NavigateToResult and ignores every other ImportEvent.
        when (event) {
            is Event.NavigateToResult -> {
                findNavController().navigate(
                    R.id.action_questionnaire_three_to_send_data_result
                )
            }
            else -> Unit
        }
    }
}
