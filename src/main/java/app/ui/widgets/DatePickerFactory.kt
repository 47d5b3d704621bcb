package app.ui.widgets

import callbacks.CallbackLambda
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import org.joda.time.DateTime

object DatePickerFactory {
    /**
     * Builds a single-date picker preselected at selectedStart, or with no selection when null.
     * When minDate is given, days before it cannot be picked. The chosen epoch millis are
     * delivered to onDateSelected on positive click, as a UTC DateTime (CallbackLambda kind 1).
     */
    fun newDatePicker(
        selectedStart: DateTime?,
        minDate: DateTime? = null,
        onDateSelected: (DateTime) -> Unit,
    ): MaterialDatePicker<Long> {
        val customizer =
            EmptyDatePickerCustomizer
        val constraints =
            if (minDate != null) {
                CalendarConstraints.Builder()
                    .setValidator(
                        DateValidatorPointForward.from(minDate.millis),
                    )
                    .build()
            } else {
                null
            }
        // The customizer runs after the theme is set and before the selection, so it cannot
        // override the selection.
        val builder =
            MaterialDatePicker.Builder.datePicker()
                // date picker theme style resource
                .setTheme(2132083060)
                .also { customizer.invoke(it) }
                .setSelection(selectedStart?.millis)

        // Constraints are only set when a minimum exists; otherwise the picker default applies.
        if (constraints != null) {
            builder.setCalendarConstraints(constraints)
        }

        val picker = builder.build()

        picker.addOnPositiveButtonClickListener(
            FirstDatePickerListener(
                callback =
                    CallbackLambda(onDateSelected, 1),
            ),
        )
        return picker
    }
}
