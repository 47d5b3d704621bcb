package saldo.utils.view.simple_search_view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.mivotor.invoices.R

/**
 * A search bar that stays hidden until [showSearch]: back button, query field and clear button.
 * Query changes go to the query listener, opening and closing to the search view listener.
 */
class SimpleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val backButton = ImageButton(context)
    val searchEditText = EditText(context)
    val clearButton = ImageButton(context)

    var searchListener: OnQueryTextListener? = null
    var viewListener: OnSearchViewListener? = null
    var lastQuery: String? = null

    /** True when the bar sits inside another screen's toolbar, which then owns the status bar. */
    var isNested = false

    /** True while the search bar is shown. */
    var isActive = false
        private set

    var query: String
        get() = searchEditText.text.toString()
        set(value) {
            searchEditText.setText(value)
            searchEditText.setSelection(value.length)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        visibility = GONE
        backButton.setImageResource(R.drawable.ic_left_arrow)
        backButton.contentDescription = context.getString(R.string.toolbar_back)
        clearButton.setImageResource(R.drawable.ic_search_clear)
        clearButton.contentDescription = context.getString(R.string.search_clear)
        clearButton.visibility = GONE
        searchEditText.isSingleLine = true
        addView(backButton)
        addView(searchEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clearButton)
        backButton.setOnClickListener { closeSearch() }
        clearButton.setOnClickListener {
            // A listener that handles the clear keeps the text; otherwise the field is emptied.
            if (searchListener?.onQueryTextCleared() != true) query = ""
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isActive) onQueryChanged(s?.toString().orEmpty())
            }
        })
    }

    private fun onQueryChanged(text: String) {
        updateEmptyState(TextUtils.isEmpty(text))
        if (!TextUtils.equals(text, lastQuery)) searchListener?.onQueryTextChange(text)
        lastQuery = text
    }

    /** Shows the clear button only while there is text. */
    fun updateEmptyState(empty: Boolean) {
        clearButton.visibility = if (empty) View.GONE else View.VISIBLE
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        searchListener = listener
    }

    fun setOnSearchViewListener(listener: OnSearchViewListener?) {
        viewListener = listener
    }

    fun showSearch(animate: Boolean) {
        if (isActive) return
        isActive = true
        visibility = VISIBLE
        searchEditText.requestFocus()
        viewListener?.onSearchViewShown()
    }

    /** Hides the bar and empties the query; the listener hears the empty query. */
    fun closeSearch() {
        if (!isActive) return
        query = ""
        onQueryChanged("")
        isActive = false
        visibility = GONE
        searchEditText.clearFocus()
        viewListener?.onSearchViewClosed()
    }
}
