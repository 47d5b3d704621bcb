package data.dao;

import paging.DataSourceFactory;

import com.mivotor.invoices.data.db.entities.estimate.EstimateData;
import com.mivotor.invoices.data.entities.Estimate;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface EstimateDao {
    /**
     * Uniqueness of a number is checked within one legal entity, not across all of them.
     */
    boolean existsByNumber(String number, String legalEntity);

    String getLastNumber();

    /**
     * Suspending Kotlin call that returns one page starting at offset.
     */
    Object getEstimatesPage(long offset, Continuation<? super List<Estimate>> continuation);

    Estimate saveEstimate(Estimate estimate);

    DataSourceFactory<Integer, EstimateData> estimatesPagingSource();

    void insertEstimates(List<Estimate> list);

    ArrayList listEstimateIds();

    DataSourceFactory<Integer, EstimateData> estimatesPagingSourceByQuery(String query);

    /**
     * Limited to estimates dated between fromDate and toDate.
     */
    DataSourceFactory<Integer, EstimateData> estimatesPagingSourceInRange(long fromDate, long toDate);

    int countEstimates();

    ArrayList listEstimateNumbers();

    Estimate findEstimateByNumber(String number);
}
