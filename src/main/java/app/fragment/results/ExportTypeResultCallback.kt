/*
 * Removes the ExportType stored under the export type key and gives it to the fragment as an
 * ExportTypeListener. Other keys and missing values are ignored.
 */
package app.fragment.results

import com.mivotor.invoices.data.entities.reports.ExportType
import com.mivotor.invoices.ui.base.BaseFragment

class ExportTypeResultCallback(val fragment: BaseFragment) : (String?) -> Unit {

    override fun invoke(resultKey: String?) {
        if (resultKey == "ExportTypeEditor.EXPORT_TYPE_EXTRA") {
            val type = FragmentResults.consumeResult<ExportType>(fragment, resultKey)
            type?.let {
                (fragment as ExportTypeListener).onExportTypeSelected(type)
            }
        }
    }

}
