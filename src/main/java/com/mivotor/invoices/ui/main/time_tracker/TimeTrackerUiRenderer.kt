/*
 * Applies one TimeTrackerState2 to the fragment's binding: each variant updates a single widget,
 * and its active flag sets that widget's visibility or enabled state.
 */
package com.mivotor.invoices.ui.main.time_tracker

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import databinding.FragmentTimeTrackerBinding
import app.ext.dpToPx
import ui.util.setVisible

class TimeTrackerUiRenderer(
    val state: TimeTrackerState2
) : Function1<FragmentTimeTrackerBinding, Unit> {

    override fun invoke(binding: FragmentTimeTrackerBinding) {
        when (state) {
            is TimeTrackerState2.Scheduled -> binding.timerView.apply {
                setEnable(state.active)

                val hours = state.hours
                val minutes = state.minutes
                val seconds = state.seconds

                // Without hours, the two-argument format string is used, so 0 h 5 m 7 s passes
                // only minutes 5 and seconds 7; otherwise hours, minutes and seconds all go in.
                val text = if (hours == 0) {
                    val text = context.getString(2132018595, minutes, seconds)
                    SpannableString(text).apply {
                        // The 39dp size span runs from the fixed offset 3 to the end of the text,
                        // so the offset depends on how the formatted string is laid out; the hours
                        // branch uses offset 7 for its longer form.
                        setSpan(AbsoluteSizeSpan(dpToPx(39)), 3, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                } else {
                    val text =
                        context.getString(2132018594, hours, minutes, seconds)
                    SpannableString(text).apply {
                        setSpan(AbsoluteSizeSpan(dpToPx(39)), 7, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }

                }
                timeText.setText(text)
            }
            is TimeTrackerState2.Paused -> binding.addItemButton.setVisible(state.active)
            is TimeTrackerState2.Labeled -> binding.itemRow.apply {
                setText(state.title)
                setEndText(state.message)
                setVisible(state.active)
            }
            is TimeTrackerState2.Running -> binding.playPauseButton.apply {
                isEnabled = state.active
                setImageResource(state.elapsed)
            }
            is TimeTrackerState2.Stopped -> binding.discardButton.setVisible(state.active)
            is TimeTrackerState2.Idle -> binding.saveButton.setVisible(state.active)
        }
    }
}
