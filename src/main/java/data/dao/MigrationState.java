package data.dao;

import java.util.List;

import com.mivotor.invoices.data.rn_migration.MigrationManager;

import org.joda.time.DateTime;

public interface MigrationState {
    void reset();

    boolean isMigrated();

    /**
     * Migrations still to run, as they were last stored by setPendingMigrations.
     */
    List<MigrationManager.Migration> getPendingMigrations();

    void startMigration();

    void setMigrated(boolean migrated);

    boolean isRunning();

    void setPendingMigrations(List<MigrationManager.Migration> migrations);

    boolean isCompleted();

    /**
     * Marks the run that startMigration began as finished.
     */
    void completeMigration();

    DateTime getLastRunTime();

    String getMigrationVersion();
}
