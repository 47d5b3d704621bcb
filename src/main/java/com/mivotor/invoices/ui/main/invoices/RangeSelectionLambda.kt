package com.mivotor.invoices.ui.main.invoices

import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/** Hands the two ends of the range picked in the date range picker to the callback. */
internal class RangeSelectionLambda(
    private val onDatesSelected: (Long, Long) -> Unit,
) : MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    override fun onPositiveButtonClick(selection: Pair<Long, Long>) {
        onDatesSelected(selection.first, selection.second)
    }
}
