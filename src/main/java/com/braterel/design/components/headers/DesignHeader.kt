/*
 * Toolbar view whose initStyle gives ToolbarView the DesignHeader styleable attributes, with no
 * default style attribute.
 */
package com.braterel.design.components.headers

import android.content.Context
import android.util.AttributeSet
import com.mivotor.invoices.R
import app.toolbar.ToolbarView

class DesignHeader @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : ToolbarView(context, attrs, 0) {

	override fun initStyle(): IntArray {
		return R.styleable.DesignHeader
	}

}
