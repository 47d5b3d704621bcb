package com.mivotor.invoices.ui2.legal_entity.edit.business_details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.mivotor.invoices.R

/**
 * The industry search row of the business-details form: a search field (industryDropdown), a
 * progress spinner while industries load, and a clear button.
 */
class IndustryQueryRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val clearField: ImageView by lazy { findViewById(R.id.industryClear) }

    private val progress: ProgressBar by lazy { findViewById(R.id.industryProgress) }

    var isLoading: Boolean
        get() = progress.visibility == View.VISIBLE
        set(value) {
            progress.visibility = if (value) View.VISIBLE else View.GONE
        }
}
