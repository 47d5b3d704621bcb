/*
 * Supplies a payments journal and a payments report, each for a given ReportFilter, through one
 * interface that implementations provide.
 */
package data.dao;

import com.mivotor.invoices.data.entities.reports.ReportFilter;
import com.mivotor.invoices.data.entities.reports.payments.PaymentsJournalReport;
import com.mivotor.invoices.data.entities.reports.payments.PaymentsReport;

public interface PaymentReportProvider {
    PaymentsJournalReport getPaymentsJournal(ReportFilter reportFilter);

    PaymentsReport getPaymentsReport(ReportFilter reportFilter);
}
