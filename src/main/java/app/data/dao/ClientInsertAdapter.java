/*
 * Binds a DbClient into a twelve-column INSERT OR REPLACE on clients, so writing a client whose id
 * already exists replaces the stored row instead of failing. Both addresses are turned into JSON
 * text through the owning DAO's converter. Nullable strings become SQL NULL, and the archived flag
 * becomes 1 or 0.
 */
package app.data.dao;

import com.mivotor.invoices.data.db.Database;
import com.mivotor.invoices.data.db.entities.DbClient;
import com.mivotor.invoices.data.entities.Address;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClientInsertAdapter extends EntityInsertionAdapter<DbClient> {
    public final ClientDaoImpl dao;
    public ClientInsertAdapter(ClientDaoImpl dao, Database database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `clients` (`id`,`accountingEntityId`,`billingAddress`,`shippingAddress`,`email`,`mobilePhone`,`name`,`note`,`phone`,`createdAt`,`updatedAt`,`archived`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholders are 1-based and follow the column order in createQuery, so adding or reordering
     * a column means changing both together.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, DbClient value) {
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getAccountingEntityId());
        final String _tmp;
        // The converter's result decides the column: a null result is bound as SQL NULL, anything
        // else as text.
        _tmp = dao.converter.addressToJson(value.getBillingAddress());
        if (_tmp == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        Address shippingAddress = value.getShippingAddress();
        _tmp_1 = dao.converter.addressToJson(shippingAddress);
        if (_tmp_1 == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, _tmp_1);
        }
        if (value.getEmail() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getEmail());
        }
        if (value.getMobilePhone() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getMobilePhone());
        }
        if (value.getName() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getName());
        }
        if (value.getNote() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getNote());
        }
        if (value.getPhone() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getPhone());
        }
        stmt.bindLong(10, value.getCreatedAt());
        stmt.bindLong(11, value.getUpdatedAt());
        final int _tmp_2;
        // Stored as an integer, with true as 1 and false as 0; the client loaders read any
        // non-zero value back as true.
        _tmp_2 = value.getArchived() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
    }
}
