/*
 * Callback interface that receives the ReportType that was selected.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.reports.ReportType;

public interface ReportTypeListener {

    void onReportTypeSelected(ReportType reportType);
}
