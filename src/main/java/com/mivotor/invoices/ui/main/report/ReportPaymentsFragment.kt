/*
 * Shows a payments report from the ReportViewModel shared across the nav_report graph, drawn into
 * a PaymentMonthBinding. onCreateView inflates the binding and passes it to attachViews.
 * onViewCreated then registers three observers. View state goes through ReportContentBinder, each
 * report is loaded by LoadPaymentsReport in a coroutine, and a period selection moves the chart to
 * a bar. OnboardingSetupAction runs against the binding once the observers are registered.
 */
package com.mivotor.invoices.ui.main.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import app.report.sales.LoadPaymentsReport
import app.report.sales.OnboardingSetupAction
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.highlight.Highlight
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PaymentMonthBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import app.report.config.MoneyFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows payment related report indicators.
 */
@AndroidEntryPoint
class ReportPaymentsFragment :
    Hilt_ReportPaymentsFragment<PaymentMonthBinding>() {

    /**
     * Scoped to the nav_report back stack entry, so every fragment in that graph gets this same
     * instance and sees the same state and events.
     */
    val viewModel: ReportViewModel by hiltNavGraphViewModels(R.id.nav_report)

    @Inject
    lateinit var injectedFactory: MoneyFormatter

    // Resolves a theme attribute against the fragment's context.
    override fun getThemeStatusBarColor(): Int =
        resolveThemeResourceId(2130968670, requireContext())

    /**
     * attachViews gets the binding before the root view is returned, so withBinding and binding
     * can be used from onViewCreated on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PaymentMonthBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        viewModel.apply {
            // Each viewState emission builds a new ReportContentBinder and applies it to the
            // current binding.
            observeAll(this@ReportPaymentsFragment, viewState) {
                withBinding(ReportContentBinder(it))
            }
            // Each report starts its own load in lifecycleScope, and that scope is cancelled when
            // the fragment is destroyed.
            observeLiveData(this@ReportPaymentsFragment, reportData.value) { report ->
                lifecycleScope.launch {
                    val (currency, period) = report
                    LoadPaymentsReport(report, this@ReportPaymentsFragment).invoke()
                }
            }
            // Only SelectPeriod is handled here; any other ReportAction is ignored.
            observeLiveData(this@ReportPaymentsFragment, actionEvent) { event: ReportAction ->
                if (event is ReportAction.SelectPeriod) {
                    // Scroll to position of the chart
                    val barIndex = event.position.toFloat()
                    // The bar position becomes the chart x value, so position 3 centers x = 3f
                    // against the right axis with a 300 ms animation; the highlight then marks
                    // that bar without calling listeners.
                    binding?.chart?.centerViewToAnimated(
                        barIndex,
                        0f,
                        YAxis.AxisDependency.RIGHT,
                        300
                    )
                    // Highlights the target chart element. Focus is done in the previous statement.
                    binding?.chart?.highlightValue(Highlight(barIndex, 1, -1).apply { dataIndex = 1 }, false)
                }
            }
        }

        // Argument 0 is passed as is; this runs after all observers above are registered.
        withBinding(OnboardingSetupAction(this@ReportPaymentsFragment, 0)::invoke)
    }

}
