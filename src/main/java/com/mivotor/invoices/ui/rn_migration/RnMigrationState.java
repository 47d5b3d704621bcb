/*
 * Enumerates UiState variants as nested final classes; some are empty markers, and others hold one
 * or two ints. Fields are final and set only in constructors, with no validation.
 */
package com.mivotor.invoices.ui.rn_migration;

import app.viewmodel.UiState;

public abstract class RnMigrationState extends UiState {
    /**
     * Empty variants are created with new, not shared, so callers should check them by type rather
     * than by identity.
     */
    public static final class Idle extends RnMigrationState {}
    public static final class Toggle extends RnMigrationState {
        public final int count;
        public final boolean enabled;
        public Toggle(int count, boolean enabled) { this.count = count; this.enabled = enabled; }
    }
    /**
     * Range, Span, Window2, Extent and Bounds share one shape; nothing orders first and second, so
     * a first greater than second is stored as is.
     */
    public static final class Range extends RnMigrationState {
        public final int first;
        public final int second;
        public Range(int first, int second) { this.first = first; this.second = second; }
    }
    public static final class Span extends RnMigrationState {
        public final int first;
        public final int second;
        public Span(int first, int second) { this.first = first; this.second = second; }
    }
    public static final class Started extends RnMigrationState {}
    public static final class Failed extends RnMigrationState {}
    public static final class Cancelled extends RnMigrationState {}
    /**
     * Count and Index both wrap a single int named index; they stay separate types, so consumers
     * can tell them apart only by class.
     */
    public static final class Count extends RnMigrationState {
        public final int index;
        public Count(int index) { this.index = index; }
    }
    public static final class Done extends RnMigrationState {}
    public static final class Position extends RnMigrationState {
        public final int position;
        public Position(int position) { this.position = position; }
    }
    public static final class Window2 extends RnMigrationState {
        public final int first;
        public final int second;
        public Window2(int first, int second) { this.first = first; this.second = second; }
    }
    public static final class Extent extends RnMigrationState {
        public final int first;
        public final int second;
        public Extent(int first, int second) { this.first = first; this.second = second; }
    }
    public static final class Bounds extends RnMigrationState {
        public final int first;
        public final int second;
        public Bounds(int first, int second) { this.first = first; this.second = second; }
    }
    public static final class Index extends RnMigrationState {
        public final int index;
        public Index(int index) { this.index = index; }
    }
}
