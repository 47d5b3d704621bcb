/*
 * Lists an estimate's history in a RecyclerView, reading state from the same graph-scoped
 * EstimateViewModel as EstimateFragment. Every posted state goes to updateUI, which ignores
 * anything but History and turns that state into adapter items.
 */
package com.mivotor.invoices.ui.main.estimate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerOnlyBinding
import app.estimate.EstimateHistoryAdapter
import app.ext.observeAll
import app.ext.resolveThemeResourceId
import javax.inject.Inject
import com.mivotor.invoices.ui.main.estimate.EstimateState as ViewState

@AndroidEntryPoint
class EstimateHistoryFragment : Hilt_EstimateHistoryFragment<RecyclerOnlyBinding>() {


    @Inject
    lateinit var estimateHistoryAdapter: EstimateHistoryAdapter
    private val viewModel: EstimateViewModel by hiltNavGraphViewModels(R.id.estimateFragment)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAll(viewModel.liveDataSources, ::updateUI)

        // The status bar takes the theme's backgroundColor attribute, resolved against the
        // fragment's context.
        setStatusBarColor(resolveThemeResourceId(R.attr.backgroundColor, requireNonNullContext()))
        binding?.recyclerView?.adapter = estimateHistoryAdapter
    }

    private fun updateUI(state: ViewState?) {
        // Non-History states are skipped, so the list keeps whatever it last showed.
        if (state is ViewState.History) {
            // Header row (type 1) followed by one row (type 2) per history entry
            val contents: MutableList<EstimateHistoryAdapter.AdapterItem<*>> =
                mutableListOf(
                    EstimateHistoryAdapter.AdapterItem(
                        1,
                        estimateHistoryAdapter.ctx.getString(R.string.estimate_history_delivered)
                    )
                )
            // With three history entries the list holds four items: the header, then three rows.
            // An empty history still shows the header alone.
            contents.addAll(state.history.map { EstimateHistoryAdapter.AdapterItem(2, it) })
            // The differ compares the new list with the one it holds, so every History state
            // replaces the whole list.
            estimateHistoryAdapter.differ.submitList(contents)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, as EstimateFragment does.
        return RecyclerOnlyBinding.inflate(inflater).also(attachViews).root
    }
}
