/*
 * Lists three choices as subclasses, each exposing one shared INSTANCE so callers can compare
 * choices by identity or by type.
 */
package com.mivotor.invoices.ui.rn_migration;

public abstract class RnMigrationChoice {
    public static final class Option1 extends RnMigrationChoice {
        public static final Option1 INSTANCE = new Option1();
    }
    public static final class Option2 extends RnMigrationChoice {
        public static final Option2 INSTANCE = new Option2();
    }
    public static final class Option3 extends RnMigrationChoice {
        public static final Option3 INSTANCE = new Option3();
    }
}
