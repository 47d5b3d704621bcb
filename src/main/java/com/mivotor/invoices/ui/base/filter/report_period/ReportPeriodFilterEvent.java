/*
 * Lists report-period filter events as UiState subclasses: seven final variants, one per period
 * choice, each carrying a selected flag fixed in its constructor. Only the class tells the
 * variants apart, so the event type names the period and selected gives whether it is on.
 */
package com.mivotor.invoices.ui.base.filter.report_period;

import app.viewmodel.UiState;

/**
 * Abstract and memberless, so each instance is one of the subclasses; the nested variants are
 * final and cannot be extended further.
 */
public abstract class ReportPeriodFilterEvent extends UiState {

	public static final class CurrentMonth extends ReportPeriodFilterEvent {
		/**
		 * Final with no setter, so toggling the selection means building a new event object.
		 */
		public final boolean selected;

		public CurrentMonth(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class CurrentQuarter extends ReportPeriodFilterEvent {
		public final boolean selected;

		public CurrentQuarter(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class CurrentYear extends ReportPeriodFilterEvent {
		public final boolean selected;

		public CurrentYear(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class PastMonth extends ReportPeriodFilterEvent {
		public final boolean selected;

		public PastMonth(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class PastQuarter extends ReportPeriodFilterEvent {
		public final boolean selected;

		public PastQuarter(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class PastYear extends ReportPeriodFilterEvent {
		public final boolean selected;

		public PastYear(boolean selected) {
			this.selected = selected;
		}
	}

	public static final class Custom extends ReportPeriodFilterEvent {
		public final boolean selected;

		public Custom(boolean selected) {
			this.selected = selected;
		}
	}

}
