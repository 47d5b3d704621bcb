/*
 * Three-step status of the migration request: idle, submitting and completed. Each is a field-free
 * singleton exposed as INSTANCE, so holders can compare states by identity.
 */
package com.mivotor.invoices.ui.rn_migration.support;

public abstract class RnMigrationState {
    public static final class RnMigrationIdle extends RnMigrationState {
        public static final RnMigrationIdle INSTANCE = new RnMigrationIdle();
    }

    public static final class RnMigrationSubmitting extends RnMigrationState {
        public static final RnMigrationSubmitting INSTANCE = new RnMigrationSubmitting();
    }

    public static final class RnMigrationCompleted extends RnMigrationState {
        public static final RnMigrationCompleted INSTANCE = new RnMigrationCompleted();
    }
}
