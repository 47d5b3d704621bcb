package com.mivotor.invoices.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * One row of the old-data migration screen: a horizontal bar of how many entities of one kind
 * were moved out of how many there are.
 */
class MigrationProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal) {

    fun setRange(progress: Int, max: Int) {
        this.max = max
        this.progress = progress
    }

    fun reset() {
        progress = 0
    }
}
