package com.mivotor.invoices.ui.main.time_tracker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * Shows the tracked time; TimeTrackerUiRenderer writes the formatted duration into timeText.
 */
class TimerView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs, 0) {

	val timeText: TextView = TextView(context)

	init {
		gravity = Gravity.CENTER
		addView(timeText)
	}

	/**
	 * Enabled state is copied onto the text so its state-based colour follows the container.
	 */
	fun setEnable(enable: Boolean) {
		isEnabled = enable
		timeText.isEnabled = enable
	}
}
