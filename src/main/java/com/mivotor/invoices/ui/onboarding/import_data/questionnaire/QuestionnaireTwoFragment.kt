/*
 * Collects why the user looked for another app, through three checkable options and a free-text
 * description, and records the answers in the view model shared across the navigation graph. Once
 * the view exists, the fragment logs a shown event, wires each control and then listens for
 * events. Each option click first toggles its own checked state and then reports the new value, so
 * the view model gets the state the user sees. The Next button only asks the view model to finish,
 * and the move to the e-mail step waits for the event it sends back.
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
import databinding.QuestionnaireTwoBinding
import importdata.DescriptionTextWatcher
import javax.inject.Inject
import app.ext.observeEvents
import state.ImportEvent

@AndroidEntryPoint
class QuestionnaireTwoFragment :
    Hilt_QuestionnaireTwoFragment<QuestionnaireTwoBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    // Shared with the other import screens through the import navigation graph
    private val viewModel: ImportDataViewModel by hiltNavGraphViewModels(R.id.navigationOnboardingImport)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = QuestionnaireTwoBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsCore
            .logEvent("dataImport_whatMadeYouLookForAnotherApp_shown")

        ui {
            btnBack.setOnSafeClick {
                findNavController().popBackStack()
            }
            ctvCostOfSubscription.setOnSafeClick {
                // The box is toggled before isChecked is read. In the other order the old value
                // would be sent: an unchecked box would report false on its first click.
                ctvCostOfSubscription.toggle()
                viewModel.onCostChanged(ctvCostOfSubscription.isChecked)
            }
            ctvInterface.setOnSafeClick {
                ctvInterface.toggle()
                viewModel.onInterfaceChanged(ctvInterface.isChecked)
            }
            ctvLackFunctionality.setOnSafeClick {
                ctvLackFunctionality.toggle()
                viewModel.onFunctionalityChanged(ctvLackFunctionality.isChecked)
            }
            // The watcher is built from this fragment, not from the text field.
            etText.addTextChangedListener(
                DescriptionTextWatcher(this@QuestionnaireTwoFragment)
            )
            btnNext.setOnSafeClick {
                // Nothing navigates here. If the view model never emits QuestionnaireDone, Next
                // leaves the user on this screen.
                viewModel.onNextClick()
            }
        }

        // The view model answers Next with QuestionnaireDone: the e-mail step comes next.
        observeEvents(viewModel.events) { event ->
            if (event is ImportEvent.QuestionnaireDone) findNavController().navigate(R.id.questionnaireThreeFragment)
        }
    }
}
