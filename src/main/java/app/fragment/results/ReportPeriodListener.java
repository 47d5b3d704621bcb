/*
 * Callback interface that receives a changed ReportPeriodFilter.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter;

public interface ReportPeriodListener {

    void onPeriodFilterChanged(ReportPeriodFilter filter);
}
