package data.dao;

import paging.DataSourceFactory;

import com.mivotor.invoices.data.db.entities.DbItem;
import com.mivotor.invoices.data.entities.DocumentItem;
import com.mivotor.invoices.data.entities.Item;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import streams.Single;

public interface ItemDao {
    Single observeItem(Item item);

    ArrayList listItemNames();

    Item saveItem(Item item);

    /**
     * Filters by query; itemsPagingSourceAll takes no filter.
     */
    DataSourceFactory<Integer, DbItem> itemsPagingSource(String query);

    /**
     * Items are looked up within the given legal entity.
     */
    Single observeItemsForDocument(DocumentItem invoiceItem, String legalEntity);

    /**
     * Suspending Kotlin call returning one page starting at offset.
     */
    Object getItemsPage(long offset, Continuation<? super List<Item>> continuation);

    void insertItems(List<Item> list);

    DataSourceFactory<Integer, DbItem> itemsPagingSourceAll();

    ArrayList listItemCodes();

    ArrayList listItemNamesSorted();
}
