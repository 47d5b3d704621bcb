package app.data.dao;

import com.mivotor.invoices.data.db.entities.DbLegalEntity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/**
 * Data access contract for legal entities; the observe methods return N1.z_2 for the given input.
 */
public abstract class LegalEntityDao {
    public abstract N1.z_2 observeAll();

    public abstract N1.z_2 observeByName(String inputText);

    public abstract N1.z_2 observeByTaxNumber(String inputText);

    public abstract ArrayList<DbLegalEntity> getAllLegalEntities();

    public abstract ArrayList<DbLegalEntity> getActiveLegalEntities();

    public abstract DbLegalEntity findByName(String name);

    public abstract DbLegalEntity getDefault();

    /**
     * Suspending read; the Object return and continuation follow Kotlin's suspend convention.
     */
    public abstract Object getUpdatedAfter(long date, Continuation cont);

    public abstract long insert(DbLegalEntity entity);

    public abstract int countLegalEntities();

}
