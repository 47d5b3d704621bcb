/*
 * Hilt-injected picker with three text options, one per export format. Each click returns the
 * matching ExportType under EXPORT_TYPE_EXTRA, with the result key KEY.
 */
package com.mivotor.invoices.ui.main.report.pickers.export_type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivotor.invoices.data.entities.reports.ExportType
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FooterThreeTextBinding
import app.ext.setOnSafeClick

@AndroidEntryPoint
class SelectExportTypeBottomDialog :
    Hilt_SelectExportTypeBottomDialog<FooterThreeTextBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes the inflated binding to attachViews before returning its root, so the ui block in
        // onViewCreated can reach tvCsv and the other views.
        return FooterThreeTextBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui {
            tvCsv.setOnSafeClick {
                setResultValue(EXPORT_TYPE_EXTRA, ExportType.CSV, KEY)
            }
            tvPdf.setOnSafeClick {
                setResultValue(EXPORT_TYPE_EXTRA, ExportType.PDF, KEY)
            }
            tvGoogleDocs.setOnSafeClick {
                // The Google Docs option maps to GOOGLE_SHEET.
                setResultValue(EXPORT_TYPE_EXTRA, ExportType.GOOGLE_SHEET, KEY)
            }
        }
    }

    /**
     * Whoever reads the result must use these exact strings, or the chosen type is never received.
     */
    companion object {
        const val KEY: String = "ExportTypeEditor.KEY"
        const val EXPORT_TYPE_EXTRA: String = "ExportTypeEditor.EXPORT_TYPE_EXTRA"
    }
}
