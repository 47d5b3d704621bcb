/*
 * Contract for persisted migration progress: a running flag, a list of pending entities, and
 * completion and last-run details.
 */
package data.dao;

import java.util.List;

import com.mivotor.invoices.data.rn_migration.MigrationManager;

import org.joda.time.DateTime;

public interface MigrationState {
    void reset();

    boolean isMigrated();

    List<MigrationManager.MigrateEntity> getPendingMigrations();

    void startMigration();

    void setRunning(boolean running);

    boolean isRunning();

    void setPendingMigrations(List<MigrationManager.MigrateEntity> migrations);

    boolean isCompleted();

    void completeMigration();

    DateTime getLastRunTime();

    String getMigrationVersion();

    /**
     * The old-data migration's own names for the flag and the counts above.
     */
    default boolean isMigrationSucceeded() {
        // Reads the same running flag that setRunning writes, so both names see one stored value.
        return isRunning();
    }

    default void setMigrationSucceeded(boolean succeeded) {
        setRunning(succeeded);
    }

    /**
     * These defaults only forward, so implementors supply just the abstract methods and both sets
     * of names stay consistent.
     */
    default void saveMigrateEntities(List<MigrationManager.MigrateEntity> entities) {
        setPendingMigrations(entities);
    }

    default List<MigrationManager.MigrateEntity> getMigratesState() {
        return getPendingMigrations();
    }
}
