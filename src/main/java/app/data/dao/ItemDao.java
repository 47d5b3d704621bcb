package app.data.dao;

import com.mivotor.invoices.data.db.entities.DbItem;

import java.util.ArrayList;

/**
 * Data access for the items table; each loader returned here pages its query through Room.
 */
public abstract class ItemDao {
    public abstract ItemQueryLoader getItemsQuery();

    public abstract ItemListLoader getItemsByNameQuery(String name);

    public abstract ArrayList getItemsList();

    public abstract ArrayList getAllItems();

    public abstract ArrayList getItemsByState();

    public abstract DbItem findItem(long accountingEntityId, String id);

    /**
     * Passes the block and the accounting entity id together; the return value is whatever the
     * block produces.
     */
    public abstract Object withItemTransaction(long accountingEntityId, TransactionBlock transactionBlock);

    public abstract long insertItem(DbItem dbItem);
}
