/*
 * Holds the period filter's state: SelectedPeriod stores one chosen period index, fixed at
 * construction.
 */
package com.mivotor.invoices.ui.base.filter.period;

public abstract class PeriodFilterState {
    public static final class SelectedPeriod extends PeriodFilterState {
        public final int periodIndex;

        public SelectedPeriod(int periodIndex) {
            this.periodIndex = periodIndex;
        }
    }
}
