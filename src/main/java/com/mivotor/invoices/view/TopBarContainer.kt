package com.mivotor.invoices.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the main screen's top bar; elevationEnabled says whether the bar may lift (cast a shadow)
 * when the content under it scrolls.
 */
class TopBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var elevationEnabled: Boolean = true
}
