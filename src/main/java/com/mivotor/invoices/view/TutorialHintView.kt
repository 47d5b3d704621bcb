/*
 * Builds a tooltip-style hint whose text, arrow side and arrow alignment come from XML attributes,
 * all applied once at construction. The constructor inflates the layout, maps the integer
 * attributes onto Placement and Alignment, then picks the arrow drawable, margins and gravity.
 * Later, show and hide fade the view in or out within a caller-supplied root, both using the one
 * shared Fade.
 */
package com.mivotor.invoices.view

import decoration.Alignment
import decoration.Placement
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.ext.dpToPx
import app.di.setMargins
import com.mivotor.invoices.R
import kotlin.jvm.JvmOverloads

class TutorialHintView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null)
    : FrameLayout(context, attrs, 0) {

    /**
     * Set up once in init with a 200 ms duration and this view as its target, so a transition
     * begun on any root animates this hint.
     */
    @JvmField
    val transition: Fade = Fade()

    init {
        inflate(context, R.layout.tutorial_hint_view, this)

        val hintContainer: LinearLayout = findViewById(R.id.hintContainer)
        val textView: TextView = findViewById(R.id.text)
        val arrow: ImageView = findViewById(R.id.arrow)

        // The attributes are recycled only after the placement switch below, so every read of
        // typedArray has to stay above that point.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TutorialHintView)
        val text = typedArray.getText(R.styleable.TutorialHintView_text)?.toString() ?: ""
        // Any value other than 1, 2 or 3 keeps the Top default, including 0 and an absent
        // attribute (read as -1); for example, 2 yields Left.
        var placement = Placement.Top
        when (typedArray.getInt(R.styleable.TutorialHintView_placement, -1)) {
            1 -> placement = Placement.Bottom
            2 -> placement = Placement.Left
            3 -> placement = Placement.Right
        }
        // 1 gives Left and 2 gives Right; anything else, including a missing attribute, stays
        // Center.
        var alignment = Alignment.Center
        when (typedArray.getInt(R.styleable.TutorialHintView_alignment, -1)) {
            1 -> alignment = Alignment.Left
            2 -> alignment = Alignment.Right
        }

        textView.text = text

        // Each branch pairs an arrow drawable with a margin on the side of hintContainer where the
        // arrow sits; Top and Bottom also inset the arrow 16dp on both sides.
        when (placement) {
            Placement.Bottom -> {
                arrow.setImageResource(R.drawable.tl_arrow_bottom)
                arrow.setMargins(16.dpToPx().toFloat(), 0f, 16.dpToPx().toFloat(), 0f)
                hintContainer.setMargins(0f, 0f, 0f, 8.dpToPx().toFloat())
                if (alignment == Alignment.Left) {
                    (arrow.layoutParams as? FrameLayout.LayoutParams)?.let {
                        it.gravity = Gravity.START or Gravity.BOTTOM
                    }
                } else if (alignment == Alignment.Center) {
                    (arrow.layoutParams as? FrameLayout.LayoutParams)?.let {
                        it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    }
                } else if (alignment == Alignment.Right) {
                    (arrow.layoutParams as? FrameLayout.LayoutParams)?.let {
                        it.gravity = Gravity.END or Gravity.BOTTOM
                    }
                }
            }
            Placement.Top -> {
                arrow.setImageResource(R.drawable.tl_arrow_top)
                arrow.setMargins(16.dpToPx().toFloat(), 0f, 16.dpToPx().toFloat(), 0f)
                hintContainer.setMargins(0f, 8.dpToPx().toFloat(), 0f, 0f)
                if (alignment == Alignment.Left) {
                    (arrow.layoutParams as? FrameLayout.LayoutParams)?.let {
                        it.gravity = Gravity.START or Gravity.TOP
                    }
                } else if (alignment == Alignment.Center) {
                    (arrow.layoutParams as? FrameLayout.LayoutParams)?.let {
                        it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    }
                } else if (alignment == Alignment.Right) {
                    (arrow.layoutParams as? FrameLayout.LayoutParams)?.let {
                        it.gravity = Gravity.END or Gravity.TOP
                    }
                }
            }
            // Right ignores alignment and centers the arrow vertically on the end edge. Left falls
            // into the empty else, so it keeps the layout's defaults and the top-arrow drawable
            // from the layout.
            Placement.Right -> {
                arrow.setImageResource(R.drawable.tl_arrow_right)
                hintContainer.setMargins(0f, 0f, 24.dpToPx().toFloat(), 0f)
                (arrow.layoutParams as? FrameLayout.LayoutParams)?.let {
                    it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
            }
            else -> { }
        }
        typedArray.recycle()

        transition.setDuration(200L)
        transition.addTarget(this)
    }

    fun show(root: ViewGroup) {
        // Returns early when already visible, so the transition starts only when the visibility actually
        // changes.
        if (visibility == View.VISIBLE) return
        // beginDelayedTransition has to run before the visibility change so the Fade can capture
        // the before and after states.
        TransitionManager.beginDelayedTransition(root, transition)
        visibility = View.VISIBLE
    }

    fun hide(root: ViewGroup) {
        // Returns early when already gone, so the transition starts only when the visibility actually
        // changes.
        if (visibility == View.GONE) return
        TransitionManager.beginDelayedTransition(root, transition)
        visibility = View.GONE
    }
}
