/*
 * No-op customizer: takes a date picker builder and changes nothing.
 */
package app.ui.widgets

import com.google.android.material.datepicker.MaterialDatePicker

val EmptyDatePickerCustomizerAlt = fun(builder: MaterialDatePicker.Builder<*>) {}
