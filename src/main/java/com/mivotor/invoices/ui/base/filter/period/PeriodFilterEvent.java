/*
 * Lists period-filter events as UiState subclasses: seven final variants of identical shape, each
 * holding one selected flag fixed in its constructor. The variants differ only in their class, so
 * the class says which flag an event concerns and selected gives its value.
 */
package com.mivotor.invoices.ui.base.filter.period;

import app.viewmodel.UiState;

/**
 * Abstract with no members of its own, so any instance is one of the subclasses; the nested ones
 * are final and cannot be extended further.
 */
public abstract class PeriodFilterEvent extends UiState {

	public static final class PeriodFlagOne extends PeriodFilterEvent {
		/**
		 * Final with no setter, so a changed selection needs a new event object.
		 */
		public final boolean selected;

		public PeriodFlagOne(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class PeriodFlagTwo extends PeriodFilterEvent {
		public final boolean selected;

		public PeriodFlagTwo(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class PeriodFlagThree extends PeriodFilterEvent {
		public final boolean selected;

		public PeriodFlagThree(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class PeriodFlagFour extends PeriodFilterEvent {
		public final boolean selected;

		public PeriodFlagFour(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class PeriodFlagFive extends PeriodFilterEvent {
		public final boolean selected;

		public PeriodFlagFive(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class PeriodFlagSix extends PeriodFilterEvent {
		public final boolean selected;

		public PeriodFlagSix(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class PeriodFlagSeven extends PeriodFilterEvent {
		public final boolean selected;

		public PeriodFlagSeven(boolean selected) {
			this.selected = selected;
		}
	}
}
