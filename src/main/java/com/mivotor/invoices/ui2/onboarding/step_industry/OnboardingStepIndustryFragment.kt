/*
 * Shows the industry step as a list of headed groups, marks the chosen industry and enables the
 * next button, all driven by the view model. After the views exist, it attaches the injected
 * adapter, binds the views, then observes every LiveData in liveDataList with updateUI and the
 * event stream with handleEvent. Each IndustriesLoaded state rebuilds the whole adapter list,
 * while ContinueEnabledState only toggles the button. Search rewrites the view model's shown list
 * and republishes, and the next click reads the view model's selection and saves it, so the list,
 * filter result and selection all live in the view model.
 */
package com.mivotor.invoices.ui2.onboarding.step_industry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchListBinding
import app.ext.navigateSafely
import industrystep.Event
import app.onboarding.industry.IndustryAdapter
import javax.inject.Inject
import app.logging.AppLogger
import androidx.navigation.fragment.findNavController as navController
import app.ext.observeEvents
import app.ext.observeState as observeStates
import app.onboarding.industry.BindViewsHandler
import app.onboarding.industry.saveIndustry

@AndroidEntryPoint
class OnboardingStepIndustryFragment : Hilt_OnboardingStepIndustryFragment<SearchListBinding>() {
    // Adapter initialized via Hilt field injection
    @Inject
    lateinit var industryAdapter: IndustryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = SearchListBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withViews {
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.adapter = industryAdapter
        }
        withViews(BindViewsHandler(this))
        observeStates(viewModel.liveDataList, ::updateUI)
        observeEvents(viewModel.events.value, ::handleEvent)
    }

    val viewModel: OnboardingStepIndustryViewModel by viewModels()

    /**
     * A null state is ignored. Kotlin groupBy keeps keys in order of first appearance, so
     * industries A(x), B(y), C(x) become header x, A, C, header y, B.
     */
    private fun updateUI(liveDataState: IndustryViewState?) {
        liveDataState ?: return
        when (liveDataState) {
            is IndustryViewState.IndustriesLoaded -> {
                val groupedIndustry = liveDataState.industries.groupBy {
                    it.groupText
                }
                val adapterItems = mutableListOf<IndustryAdapter.WrappedData>()
                groupedIndustry.forEach {
                    val itemsList = getItemsList(key = it.key, value = it.value, liveDataState = liveDataState)
                    adapterItems.addAll(itemsList)
                }
                industryAdapter.differ.submitList(adapterItems)
            }

            is IndustryViewState.ContinueEnabledState -> {
                withViews { btnGoNext?.isEnabled = liveDataState.enabled }
            }
        }
    }

    private fun handleEvent(event: Event?) {
        if (event is Event.NavigateNext) {
            // Moves on to the next onboarding step
            navController().navigateSafely(2131361977)
        }
    }

    /**
     * Builds one group's rows: a header, then each industry in order, marked selected when it
     * equals selectedIndustry; with no selection, none is marked.
     */
    private fun getItemsList(
        key: String,
        value: List<LocalizedIndustry>,
        liveDataState: IndustryViewState.IndustriesLoaded
    ): MutableList<IndustryAdapter.WrappedData> {
        AppLogger.d("$key=$value")
        val item = mutableListOf<IndustryAdapter.WrappedData>(
            IndustryAdapter.WrappedData.Group(key),
        )

        item += value.map {
            IndustryAdapter.WrappedData.IndustryData(it, it == liveDataState.selectedIndustry)
        }
        return item
    }

    /** The search field filters the loaded industries by their shown name; a blank query shows them all. */
    fun onQuery(query: String?) {
        // Matching is a trimmed, case-insensitive substring test. selectedIndustry is kept even
        // when the filter hides it, so the next button stays enabled.
        viewModel.industries = if (query.isNullOrBlank()) viewModel.allIndustries
        else viewModel.allIndustries.filter { it.nameText.contains(query.trim(), ignoreCase = true) }
        viewModel.publishState()
    }

    /** Next saves the picked industry; the view model's event then moves on. */
    fun onGoNextClicked() {
        // With nothing picked, the click does nothing; the save is passed to the view model's
        // launch.
        val industry = viewModel.selectedIndustry ?: return
        viewModel.launch { viewModel.saveIndustry(industry) }
    }
}
