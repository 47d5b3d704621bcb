/*
 * Shows a primary and a secondary line of text, each with a hint, inflated from a layout and first
 * filled from XML attributes. The four string properties read and write the two TextViews
 * directly. Setting either text rebuilds the view's content description from the texts and hints.
 * Setting only a hint leaves the description as it was until the next text or secondary text is
 * set.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import saldo.utils.extensions.showVisible

class TwoLineRowSimple @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    LinearLayoutCompat(context, attr, 0) {

    private val primaryText: TextView
    private val secondaryTextView: TextView

    init {
        inflate(context, R.layout.two_line_row_simple, this)
        primaryText = findViewById(R.id.tvPrimaryText)
        secondaryTextView = findViewById(R.id.tvSecondaryText)

        context
            .obtainStyledAttributes(attr, R.styleable.TwoLineRowSimple)
            .apply {
                // The content description is built again once all four are set, so it falls back
                // to the given hints.
                text = getString(R.styleable.TwoLineRowSimple_text)
                hint = getString(R.styleable.TwoLineRowSimple_hint)
                secondaryText = getString(R.styleable.TwoLineRowSimple_secondaryText)
                secondaryHint = getString(R.styleable.TwoLineRowSimple_secondaryHint)
                updateContentDescription()
                // Recycling must come last, as the typed array can't be read after it.
                recycle()
            }
    }

    // Uses the hints in place of blank texts.
    private fun updateContentDescription() {
        val itemText = text?.takeIf { it.isNotBlank() } ?: hint
        val itemSecondText = secondaryText?.takeIf { it.isNotBlank() } ?: secondaryHint
        // For example, text "" with hint "Amount" and secondary text "12" gives "Amount 12".
        contentDescription = "${itemText} ${itemSecondText}"
    }

    var hint: String?
        get() = primaryText.hint?.toString()
        set(value) {
            primaryText.hint = value
        }

    var secondaryHint: String?
        get() = secondaryTextView.hint?.toString()
        set(value) {
            secondaryTextView.hint = value
        }

    var secondaryText: String?
        get() = secondaryTextView.text?.toString()
        set(value) {
            secondaryTextView.text = value
            updateContentDescription()
        }

    /**
     * Visibility is set through the showVisible extension. The getter reports true only for
     * VISIBLE, so both INVISIBLE and GONE read as false.
     */
    var secondaryVisible: Boolean
        get() = secondaryTextView.visibility == View.VISIBLE
        set(value) = secondaryTextView.showVisible(value)

    var text: String?
        get() = primaryText.text?.toString()
        set(value) {
            primaryText.text = value
            updateContentDescription()
        }
}
