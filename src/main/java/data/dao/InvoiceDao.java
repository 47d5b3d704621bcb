package data.dao;

import paging.DataSourceFactory;

import com.mivotor.invoices.data.db.entities.invoice.InvoiceData;
import com.mivotor.invoices.data.entities.Client;
import com.mivotor.invoices.data.entities.Invoice;
import com.mivotor.invoices.data.entities.Payment;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import saldo.utils.entities.Currency;

import streams.Single;

public interface InvoiceDao {
    /* ── Invoice Entity ─────────────────────────────── */

    boolean existsByNumber(String number, String legalEntity);

    String getLastNumber();

    /**
     * Filters by currency and by a from/to date range.
     */
    DataSourceFactory invoicesPagingSourceInRange(Currency currency, long from, long to);

    List<Currency> listCurrencies();

    DataSourceFactory<Integer, InvoiceData> invoicesPagingSourceByCurrency(Currency currency);

    Single observeInvoicesForClient(Client client);

    void saveInvoice(Invoice invoice);

    ArrayList listInvoiceNumbers();

    ArrayList listInvoiceIds();

    void insertInvoices(List<Invoice> list);

    Invoice findInvoiceByNumber(String number);

    int countInvoices();

    /**
     * Amounts come back as a long for one status and currency; totals in different currencies are
     * never mixed.
     */
    long sumTotalsInRange(int status, long from, long to, Currency currency);

    boolean hasInvoices();

    /**
     * Suspending Kotlin call returning one page starting at offset.
     */
    Object getInvoicesPage(long offset, Continuation<? super List<Invoice>> continuation);

    /**
     * Sum for one currency and status, again as a long.
     */
    long sumPaidByCurrency(Currency currency, int status);

    void savePayments(String url, List<Payment> list);

    DataSourceFactory<Integer, InvoiceData> invoicesPagingSourceByQuery(String query);

    /**
     * Checks a number with no legal entity scope, unlike existsByNumber.
     */
    boolean hasInvoiceNumber(String number);
}
