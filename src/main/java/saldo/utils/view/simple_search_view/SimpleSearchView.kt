package saldo.utils.view.simple_search_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The app's search bar: a query field with a clear button. While active, each new query reaches
 * [searchListener] (app/update/ReviewFlowListener applies the queries the field emits).
 */
class SimpleSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface SearchListener {
        fun onQueryChanged(query: String)
    }

    val searchEditText = EditText(context)
    val clearButton: View = ImageView(context)
    var isActive = false
    var query: String = ""
    var lastQuery: String? = null
    var searchListener: SearchListener? = null
    private val hintText = searchEditText.hint

    init {
        addView(searchEditText)
        addView(clearButton)
        clearButton.setOnClickListener { searchEditText.setText("") }
    }

    /** The hint shows only while the query is empty. */
    fun updateEmptyState(empty: Boolean) {
        searchEditText.hint = if (empty) hintText else null
    }
}
