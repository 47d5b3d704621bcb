/*
 * Shows industries grouped under header rows and sends the user's choice back to the caller.
 * IndustryViewsInit sets up the views, and state from the view model's two LiveData sources
 * reaches updateUI. One-shot events reach handleEvent. A NoIndustry event pops the back stack, and
 * IndustrySelected publishes a SelectIndustryResult.
 */
package com.mivotor.invoices.ui2.select_industry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.onboarding.industry.IndustryAdapter
import app.databinding.SearchListBinding
import app.industry.lambdas.IndustryViewsInit
import app.viewmodel.observeLiveData
import app.viewmodel.observeLiveDataList
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import dagger.hilt.android.AndroidEntryPoint
import app.logging.AppLogger

@AndroidEntryPoint
class SelectIndustryFragment : Hilt_SelectIndustryFragment<SearchListBinding>() {
    val viewModel by viewModels<SelectIndustryViewModel>()

    var industryAdapter = IndustryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SearchListBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding(IndustryViewsInit(this))

        // Watches both the industry list and the "none" LiveData; each ViewState either one emits
        // goes through updateUI.
        observeLiveDataList(viewModel.stateSources, ::updateUI)
        observeLiveData(viewModel.eventChannel, ::handleEvent)
    }

    private fun updateUI(state: ViewState) {
        when (state) {
            is ViewState.IndustryList -> {
                // Group industries by their group text; each group gets a header row followed by its items.
                val entries = LinkedHashMap<String, ArrayList<LocalizedIndustry>>()
                // LinkedHashMap keeps groups in the order each first appears: industries A(group
                // X), B(group Y), C(group X) produce X→[A, C], then Y→[B], so the rows are X, A,
                // C, Y, B.
                state.industries.forEach {
                    val category = it.groupText
                    entries.getOrPut(category) {
                        arrayListOf()
                    }.add(it)
                }

                val items = mutableListOf<IndustryAdapter.WrappedData>()
                entries.forEach {
                    val rows = mutableListOf<IndustryAdapter.WrappedData>()
                    AppLogger.log(it.toString())

                    val group = it.key
                    rows.add(IndustryAdapter.WrappedData.Group(group))

                    // Each row is flagged as selected when it equals state.selected. IndustryList
                    // declares that field as null, so this flag comes out false for every row.
                    val children = it.value.map { currencies ->
                        IndustryAdapter.WrappedData.IndustryData(currencies, currencies == state.selected)
                    }
                    rows.addAll(children)

                    items.addAll(rows)
                }

                // The adapter's differ computes the row changes against the previous list. The
                // null argument means no commit callback is run.
                industryAdapter.differ.submitList(items, null)
            }
            else -> {}
        }
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.NoIndustry -> {
                findNavController().popBackStack()
            }
            is Event.IndustrySelected -> {
                publishResult(SelectIndustryResult(SelectIndustryResult.SelectIndustryAction.SelectedIndustry(event.industry)))
            }
        }
    }
}
