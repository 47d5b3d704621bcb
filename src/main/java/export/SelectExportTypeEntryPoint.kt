package export

import com.mivotor.invoices.ui.main.report.pickers.export_type.SelectExportTypeBottomDialog


/**
 * Entry point of the fragment component that injects SelectExportTypeBottomDialog.
 */
interface SelectExportTypeEntryPoint {
    fun injectSelectExportTypeBottomDialog(selectExportTypeBottomDialog: SelectExportTypeBottomDialog)
}
