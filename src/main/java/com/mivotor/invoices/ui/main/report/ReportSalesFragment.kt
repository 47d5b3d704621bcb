/*
 * Shows sales reports by client and by item from the ReportViewModel shared across the nav_report
 * graph, drawn into a ReportSalesBinding. View state is applied through ReportSummaryBinder.
 * Client report emissions go to SalesReportLoader and item report emissions to SalesChartLoader,
 * each inside a lifecycleScope coroutine. Every observer is registered in onViewCreated, after
 * onCreateView has passed the binding to attachViews.
 */
package com.mivotor.invoices.ui.main.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import app.report.sales.SalesChartLoader
import app.report.sales.SalesReportLoader
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ReportSalesBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import app.invoice.flow.MoneyAmountFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows the sales reports by client and by item.
 */
@AndroidEntryPoint
class ReportSalesFragment : Hilt_ReportSalesFragment<ReportSalesBinding>() {

    /**
     * The delegate is public, and viewModel reads through it, so both give the same
     * nav_report-scoped instance.
     */
    val viewModelDelegate = hiltNavGraphViewModels<ReportViewModel>(R.id.nav_report)
    private val viewModel: ReportViewModel by viewModelDelegate

    /**
     * Hilt fills this in when the fragment attaches; reading it, or formatPrice, before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var injectedFactory: MoneyAmountFormatter
    /**
     * A getter with no backing field, so each read returns the current injected formatter.
     */
    val formatPrice get() = injectedFactory

    // Resolves a theme attribute against the fragment's context.
    override fun getThemeStatusBarColor(): Int =
        resolveThemeResourceId(2130968670, requireContext())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ReportSalesBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        viewModel.apply {
            observeAll(this@ReportSalesFragment, viewState) {
                // Each viewState emission builds a new ReportSummaryBinder over the current
                // binding.
                withBinding(ReportSummaryBinder(it))
            }
            // Each client report starts its own coroutine, which is cancelled with the fragment's
            // lifecycle.
            observeLiveData(this@ReportSalesFragment, clientsReportData.value) { report ->
                lifecycleScope.launch {
                    val (currency, period) = report
                    SalesReportLoader(report, this@ReportSalesFragment)
                }
            }
            // Item reports take a separate path from client reports and are handed to
            // SalesChartLoader.load().
            observeLiveData(this@ReportSalesFragment, itemsReportData.value) { report ->
                lifecycleScope.launch {
                    val (currency, period) = report
                    SalesChartLoader(report, this@ReportSalesFragment).load()
                }
            }
        }
    }

}
