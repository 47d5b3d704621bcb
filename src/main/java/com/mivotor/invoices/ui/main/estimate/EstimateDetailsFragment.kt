package com.mivotor.invoices.ui.main.estimate

import analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentEstimateDetailsBinding
import app.ext.observeAll
import javax.inject.Inject

@AndroidEntryPoint
class EstimateDetailsFragment : Hilt_EstimateDetailsFragment<FragmentEstimateDetailsBinding>() {

    @JvmField
    @Inject
    var viewModelFactory: AnalyticsHub? = null

    // Scoped to the back stack entry of the navigation graph, so it is shared across its screens
    val viewModel: EstimateViewModel by hiltNavGraphViewModels(R.id.estimateFragment)

    /**
     * The binding is handed to attachViews before its root is returned, so the withBinding calls
     * in onViewCreated and updateUI have a binding to work on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentEstimateDetailsBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts only once the view exists, so each state from liveDataSources reaches
        // updateUI with a binding in place.
        observeAll(viewModel.liveDataSources, ::updateUI)
        // The page's buttons (make invoice, delete, send, ...) sit in the same layout, bound as
        // EstimatePreviewBinding.
        app.stripe.ScreenBindingLambda(this, 1)(app.databinding.EstimatePreviewBinding.bind(view))
    }

    private fun updateUI(state: EstimateState?) {
        // resetStatus clears the status values with null: nothing to draw until the reload posts.
        state ?: return
        withBinding(EstimateStateRenderer(state, this))
    }

}
