/*
 * Supplies three sales reports, by item, by client and as a journal, each taking the same
 * ReportFilter so callers can pass one filter to all three.
 */
package data.dao;

import com.mivotor.invoices.data.entities.reports.ReportFilter;
import com.mivotor.invoices.data.entities.reports.sales.SalesByClientReport;
import com.mivotor.invoices.data.entities.reports.sales.SalesByItemReport;
import com.mivotor.invoices.data.entities.reports.sales.SalesJournalReport;

public interface SalesReportProvider {
    SalesByItemReport getSalesByItem(ReportFilter reportFilter);

    SalesByClientReport getSalesByClient(ReportFilter reportFilter);

    SalesJournalReport getSalesJournal(ReportFilter reportFilter);
}
