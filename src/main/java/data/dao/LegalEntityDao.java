package data.dao;

import androidx.lifecycle.N_2;

import com.mivotor.invoices.data.entities.LegalEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface LegalEntityDao {
    ArrayList listEntityIds();

    /**
     * Suspending Kotlin call returning one page starting at offset.
     */
    Object getEntitiesPage(long offset, Continuation<? super List<LegalEntity>> continuation);

    ArrayList listEntityNames();

    N_2 observeEntityName(String name);

    /**
     * Entity used when no other one is chosen.
     */
    LegalEntity getDefaultEntity();

    boolean hasEntities();

    LegalEntity saveEntity(LegalEntity legalEntity);

    int getCount();

    N_2 observeEntitiesByQuery(String query);

    LegalEntity findEntityByName(String name);

    N_2 observeAllEntities();
}
