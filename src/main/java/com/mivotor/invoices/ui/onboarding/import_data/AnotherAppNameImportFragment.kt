/*
 * Collects the name of the app the user is importing from and hands it to ImportDataViewModel. It
 * moves on to the questionnaire only when the view model emits ImportEventQuestionnaireReady. The
 * view model lives in the navigationOnboardingImport graph's back-stack entry, so fragments that
 * resolve it the same way share one instance.
 */
package com.mivotor.invoices.ui.onboarding.import_data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import databinding.AnotherAppNameImportBinding
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ext.observe
import app.ext.setOnSafeClick
import app.ext.showKeyboard
import analytics.AnalyticsCore
import state.ImportEvent

@AndroidEntryPoint
class AnotherAppNameImportFragment: Hilt_AnotherAppNameImportFragment<AnotherAppNameImportBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    /**
     * This is lazy because findNavController needs an attached fragment, and getBackStackEntry
     * throws IllegalArgumentException if the graph is absent from the back stack.
     */
    private val navGraphEntry by lazy {
        val navGraphId = R.id.navigationOnboardingImport
        findNavController().getBackStackEntry(navGraphId)
    }

    /**
     * Stored in the graph entry's ViewModelStore, so it outlives this fragment while the import
     * graph remains on the back stack.
     */
    private val viewModel by createViewModelLazy(
        viewModelClass = ImportDataViewModel::class,
        storeProducer = { navGraphEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), navGraphEntry)}
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AnotherAppNameImportBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsCore.logEvent("dataImport_anotherApp_shown")

        observe(viewModel.events, ::handleEvents)

        ui {
            etAppName.showKeyboard()

            btnContinue.setOnSafeClick {
                // Sends the text as typed, untrimmed and possibly empty, and does not navigate
                // itself; it waits for the view model's event.
                viewModel.selectApp(etAppName.text.toString(), false)
            }

            btnBack.setOnSafeClick {
                navigateTo(R.id.action_another_app_back)
            }
        }
    }

    /**
     * Any other ImportEvent is ignored here.
     */
    private fun handleEvents(event: ImportEvent) {
        when (event) {
            is ImportEvent.ImportEventQuestionnaireReady -> navigateTo(R.id.action_another_app_to_questionnaire)
            else -> Unit
        }
    }

}
