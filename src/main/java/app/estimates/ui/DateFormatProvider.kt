package app.estimates.ui

import androidx.recyclerview.widget.DiffUtil

/** The estimate list's row comparison (EstimatesPagingDataAdapter). */
object DateFormatProvider {

    /**
     * Estimates are the same row by id and unchanged by updatedAt; separators by their date; mixed
     * kinds never match.
     */
    val diffCallback = object : DiffUtil.ItemCallback<UiModel>() {
        override fun areItemsTheSame(oldItem: UiModel, newItem: UiModel): Boolean = when {
            oldItem is UiModel.EstimateItem && newItem is UiModel.EstimateItem -> oldItem.estimate.id == newItem.estimate.id
            oldItem is UiModel.IssueDateSeparator && newItem is UiModel.IssueDateSeparator -> oldItem.issueDate == newItem.issueDate
            else -> false
        }

        override fun areContentsTheSame(oldItem: UiModel, newItem: UiModel): Boolean = when {
            oldItem is UiModel.EstimateItem && newItem is UiModel.EstimateItem -> oldItem.estimate.updatedAt == newItem.estimate.updatedAt
            oldItem is UiModel.IssueDateSeparator && newItem is UiModel.IssueDateSeparator -> oldItem.issueDate == newItem.issueDate
            else -> false
        }
    }
}
