package com.mivotor.invoices.ui.base.filter.report_period;

import app.viewmodel.UiState;

/**
 * One event type per report period option, each carrying a selected flag.
 */
public abstract class ReportPeriodFilterEvent extends UiState {

	/**
	 * The seven subclasses hold identical data; only the class identifies the option, so adding
	 * one means handling a new type.
	 */
	public static final class ReportPeriodFlagOne extends ReportPeriodFilterEvent {
		public final boolean selected;

		public ReportPeriodFlagOne(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class ReportPeriodFlagTwo extends ReportPeriodFilterEvent {
		public final boolean selected;

		public ReportPeriodFlagTwo(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class ReportPeriodFlagThree extends ReportPeriodFilterEvent {
		public final boolean selected;

		public ReportPeriodFlagThree(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class ReportPeriodFlagFour extends ReportPeriodFilterEvent {
		public final boolean selected;

		public ReportPeriodFlagFour(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class ReportPeriodFlagFive extends ReportPeriodFilterEvent {
		public final boolean selected;

		public ReportPeriodFlagFive(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class ReportPeriodFlagSix extends ReportPeriodFilterEvent {
		public final boolean selected;

		public ReportPeriodFlagSix(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class ReportPeriodFlagSeven extends ReportPeriodFilterEvent {
		public final boolean selected;

		public ReportPeriodFlagSeven(boolean selected) {
			this.selected = selected;
		}
	}

}
