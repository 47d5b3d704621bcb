package com.mivotor.invoices.ui.main.report

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.databinding.ReportBinding
import app.ext.dpToPx
import app.ext.observeAll
import app.ext.observeLiveData
import app.fragment.results.ExportTypeListener
import app.fragment.results.ExportTypeResultCallback
import app.fragment.results.FragmentResults
import app.report.GoogleSheetsSignIn
import app.report.sales.CustomPeriodSelectedListener
import app.report.sales.PdfPrintWebViewClient
import app.report.sales.ReportBindingAction
import com.google.android.material.datepicker.MaterialDatePicker
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.reports.ExportType
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.MainViewModel
import com.mivotor.invoices.ui.main.report.ReportViewModel.ReportPage
import com.mivotor.invoices.ui.main.report.pickers.export_type.SelectExportTypeBottomDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * The reports tab: the period and currency chips, the payments and sales pages under its tabs, and
 * the PDF of the report once the view model has rendered it. Share asks for the export type (CSV,
 * PDF or Google Sheets).
 */
@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment<ReportBinding>(), ExportTypeListener {

    /** Scoped to nav_report, so the payments and sales pages share it. */
    val viewModel: ReportViewModel by hiltNavGraphViewModels(R.id.nav_report)

    private val mainViewModel: MainViewModel by activityViewModels()

    /** The CSV of the report goes to the file the user creates, then is shared. */
    private val csvFile = registerForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
        uri?.let { viewModel.launch { viewModel.shareUriReport(it) } }
    }

    /** Kept while the report loads: the page is printed from it once loaded. */
    private var pdfWebView: WebView? = null

    override fun getScrollViewId(): Int = R.id.reportPage

    override fun onAtTopChanged(atTop: Boolean) = withBinding {
        tabs.elevation = if (atTop) 0f else 4.dpToPx().toFloat()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ReportBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAll(this, viewModel.viewState) { withBinding(ReportHeaderBinder(it)) }
        observeLiveData(this, viewModel.pageEvents, ::showPage)
        observeLiveData(this, viewModel.events, ::handleEvent)
        observeLiveData(this, viewModel.events(), ::handleState)
        // The dashboard's share button on this tab opens the export-type picker.
        observeLiveData(this, mainViewModel.mainEvents) {
            if (it is MainEvent.Dismiss) navigateTo(R.id.action_report_to_export_type)
        }
        FragmentResults.listenForResult(this, SelectExportTypeBottomDialog.KEY, ExportTypeResultCallback(this))
        // The period dialog stores the chosen filter under its extra and names it under this key.
        FragmentResults.listenForResult(this, "FilterableReportByDate.KEY") { key ->
            key?.let { FragmentResults.consumeResult<ReportPeriodFilter>(this, it) }?.let(viewModel::setFilter)
        }
        withBinding(ReportBindingAction(this))
        if (childFragmentManager.findFragmentById(R.id.reportPage) == null) showPage(viewModel.currentReportPage)
    }

    private fun showPage(page: ReportPage) {
        childFragmentManager.beginTransaction()
            .replace(R.id.reportPage, if (page == ReportPage.SALES) ReportSalesFragment() else ReportPaymentsFragment())
            .commit()
        withBinding { tabs.getTabAt(page.ordinal)?.select() }
    }

    private fun handleEvent(event: ReportEvent) = when (event) {
        is ReportEvent.OpenPeriodFilter -> navigateTo(
            R.id.action_report_to_period_filter,
            bundleOf("FilterableByDate.PERIOD_FILER_EXTRA" to event.period)
        )
    }

    private fun handleState(state: ReportState) {
        when (state) {
            is ReportState.DateRange -> MaterialDatePicker.Builder.dateRangePicker()
                .setSelection(androidx.core.util.Pair(state.startDate, state.endDate))
                .build()
                .apply {
                    addOnPositiveButtonClickListener { range ->
                        CustomPeriodSelectedListener(this@ReportFragment)(range.first, range.second)
                    }
                }
                .show(childFragmentManager, "report_date_range")
            // The WebView lays the report out; its client prints it into the document at uri.
            is ReportState.HtmlUriReady -> WebView(requireContext()).also { pdfWebView = it }.let { webView ->
                webView.webViewClient = PdfPrintWebViewClient(webView, this, state.uri)
                webView.loadDataWithBaseURL(null, state.html, "text/html", "UTF-8", null)
            }
            is ReportState.UrlOpened -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.url)))
            is ReportState.UriReady -> startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND)
                        .setType(requireContext().contentResolver.getType(state.uri) ?: "application/pdf")
                        .putExtra(Intent.EXTRA_STREAM, state.uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                    null
                )
            )
            else -> {}
        }
    }

    override fun onExportTypeSelected(exportType: ExportType) {
        when (exportType) {
            ExportType.CSV -> csvFile.launch(viewModel.reportNamer(viewModel.reportType()) + ".csv")
            ExportType.PDF -> {
                val context = requireContext()
                val file = File(File(context.cacheDir, "cache").apply { mkdirs() }, "report.pdf")
                val uri = FileProvider.getUriForFile(context, context.getString(R.string.provider_name), file)
                viewModel.launch { viewModel.savePdfReport(uri) }
            }
            ExportType.GOOGLE_SHEET -> {
                val credential = GoogleSheetsSignIn(requireContext()).credential()
                viewModel.launch { viewModel.uploadToGoogleSheet(credential) }
            }
        }
    }

    /** The PDF is written: it is shared as it is (shareUriReport would write the CSV over it). */
    fun onPdfCreated(uri: Uri) {
        pdfWebView = null
        viewModel.events().post(ReportState.UriReady(uri))
    }
}
