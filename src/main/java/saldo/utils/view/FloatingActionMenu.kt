package saldo.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mivotor.invoices.R

/**
 * The main screen's "+" menu: a main button that opens two more actions above it, each with a
 * label. The listener gets -1 for the tap that opens the menu, 0 for the main button of the open
 * menu and 1 or 2 for the other two actions. state: 0 closed, 1 open, 2 hidden.
 */
class FloatingActionMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var state = 0

    @DrawableRes
    val mainButtonIconRes: Int = R.drawable.fab_menu_plus

    private var onButtonClicked: (Int) -> Unit = {}

    private val column = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.END
    }

    val thirdLabel = label(R.string.fab_menu_title)
    val secondLabel = label(R.string.fab_menu_second)
    val secondFab = fab()
    val firstLabel = label(R.string.fab_menu_first)
    val firstFab = fab()
    val mainLabel = label(R.string.fab_menu_main)
    val mainFab = fab()

    /** The main button under the name the icon updater uses. */
    val mainButton: FloatingActionButton get() = mainFab

    init {
        for (view in listOf(thirdLabel, secondLabel, secondFab, firstLabel, firstFab, mainLabel, mainFab)) {
            column.addView(view)
        }
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        mainFab.setOnClickListener {
            if (state == 1) {
                close()
                onButtonClicked(0)
            } else {
                open()
                onButtonClicked(-1)
            }
        }
        firstFab.setOnClickListener { close(); onButtonClicked(1) }
        secondFab.setOnClickListener { close(); onButtonClicked(2) }
        close()
    }

    fun setOnButtonClickedListener(listener: (Int) -> Unit) {
        onButtonClicked = listener
    }

    private fun open() {
        state = 1
        for (view in listOf(thirdLabel, secondLabel, secondFab, firstLabel, firstFab, mainLabel)) {
            view.alpha = 1f
            view.visibility = View.VISIBLE
        }
        mainFab.rotation = 45f
    }

    /** Folds the menu back to its main button. */
    fun close() {
        state = 0
        for (view in listOf(thirdLabel, secondLabel, secondFab, firstLabel, firstFab, mainLabel)) {
            view.visibility = View.GONE
        }
        mainFab.rotation = 0f
        mainFab.setImageResource(mainButtonIconRes)
    }

    /** Back to the closed menu after it was hidden. */
    fun reset() {
        mainFab.alpha = 1f
        close()
    }

    private fun fab() = FloatingActionButton(context).apply {
        setImageResource(mainButtonIconRes)
        layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END
        }
    }

    private fun label(text: Int) = TextView(context).apply {
        setText(text)
        layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END
        }
    }

    companion object {
        /** Fades the view out, hides it, then runs the action. */
        @JvmStatic
        fun animateOut(view: View, endAction: () -> Unit) {
            view.animate().alpha(0f).setDuration(120).withEndAction {
                view.visibility = View.GONE
                endAction()
            }.start()
        }
    }
}
