package app.estimates.ui

import com.mivotor.invoices.data.entities.Estimate
import org.joda.time.DateTime

/** A row of the estimate list: an estimate, or the issue-date header above the estimates of a day. */
sealed class UiModel {
    class EstimateItem(val estimate: Estimate) : UiModel()
    class IssueDateSeparator(val issueDate: DateTime) : UiModel()
}
