/*
 * Room insertion adapter that writes a DbItem into the items table, replacing any existing row
 * that conflicts on a unique key such as the id. bind copies the entity's fields into the ten
 * placeholders in column order. Along the way it turns Money into a long and the Tax into JSON
 * text through EntityJsonConverter, with the DAO supplying the converter instance.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivotor.invoices.data.db.Database;
import com.mivotor.invoices.data.db.entities.DbItem;
import com.mivotor.invoices.data.entities.Tax;

import app.json.EntityJsonConverter;
import saldo.utils.entities.Money;

public final class ItemInsertAdapter extends EntityInsertionAdapter {
    public final ItemDaoImpl itemDao;

    public ItemInsertAdapter(ItemDaoImpl itemDaoImpl, Database database) {
        super(database);
        this.itemDao = itemDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The column list and the bind indexes 1 to 10 must stay in the same order, so a new
        // column needs both a placeholder here and a matching bind call.
        return "INSERT OR REPLACE INTO `items` (`id`,`name`,`accountingEntityId`,`price`,`isTaxable`,`tax`,`description`,`createdAt`,`updatedAt`,`archived`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DbItem dbItem = (DbItem) obj;
        if (dbItem.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, dbItem.getId());
        }
        if (dbItem.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, dbItem.getName());
        }
        statement.bindLong(3, dbItem.getAccountingEntityId());
        ItemDaoImpl itemDaoImpl = this.itemDao;
        Money price = dbItem.getPrice();
        // Whatever moneyToCents returns is stored as is, and a null result is written as NULL.
        Long cents = EntityJsonConverter.moneyToCents(price);
        if (cents == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, cents);
        }
        // Booleans are stored as 1 or 0, and archived at index 10 uses the same encoding.
        statement.bindLong(5, (long) (dbItem.isTaxable() ? 1 : 0));
        Tax tax = dbItem.getTax();
        EntityJsonConverter taxConverter = itemDaoImpl.converters;

        String taxJson;
        // The tax is serialised to JSON by the DAO's converter, and a null string is stored as
        // NULL.
        taxJson = taxConverter.taxToJson(tax);

        if (taxJson == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, taxJson);
        }
        if (dbItem.getDescription() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, dbItem.getDescription());
        }
        statement.bindLong(8, dbItem.getCreatedAt());
        statement.bindLong(9, dbItem.getUpdatedAt());
        statement.bindLong(10, (long) (dbItem.getArchived() ? 1 : 0));
    }
}
