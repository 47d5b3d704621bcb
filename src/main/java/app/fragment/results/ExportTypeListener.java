/*
 * Callback interface that receives the ExportType that was selected.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.reports.ExportType;

public interface ExportTypeListener {

    void onExportTypeSelected(ExportType exportType);
}
