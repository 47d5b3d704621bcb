/*
 * Declares one nested action, SelectPeriod, which carries an immutable int position.
 */
package com.mivotor.invoices.ui.main.report;

public abstract class ReportAction {

  public static final class SelectPeriod extends ReportAction {
    public final int position;
    public SelectPeriod(int position) { this.position = position; }
  }
}
