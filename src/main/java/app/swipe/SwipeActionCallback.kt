/*
 * Draws the feedback for a left swipe on a RecyclerView item: a colored strip grows behind the
 * item as it slides. An icon centered in that strip is swapped for one of 25 tinted drawables as
 * the swipe distance passes each dpToPx threshold from 56 to 148. While the finger is down,
 * crossing the dpToPx(75) distance in either direction emits one event on haptics.events.
 * Subclasses supply onSwiped. This class only draws and signals, and it relies on
 * super.onChildDraw to move the item itself.
 */
package app.swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ext.dpToPx
import app.ext.resolveThemeResourceId
import app.feedback.ClientEvent
import kotlin.math.abs

/**
 * Drag directions of 0 disable moving items, and swipes are accepted only toward the left.
 * onSwiped is left to subclasses.
 */
abstract class SwipeActionCallback(ctx: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    /**
     * Must stay above the icon fields, because initializers run top to bottom and loadIcon reads
     * context. Declared later, it would still be null when loadIcon runs.
     */
    private val context: Context = ctx

    private val haptics = ClientEvent(ctx)

    /**
     * All 25 icons are loaded and tinted once at construction. The number in each name is the
     * dpToPx argument above which onChildDraw picks that icon.
     */
    private val swipeIconAt52: Drawable? = loadIcon(2131231217)
    private val swipeIconAt56: Drawable? = loadIcon(2131231228)
    private val swipeIconAt60: Drawable? = loadIcon(2131231235)
    private val swipeIconAt64: Drawable? = loadIcon(2131231236)
    private val swipeIconAt68: Drawable? = loadIcon(2131231237)
    private val swipeIconAt72: Drawable? = loadIcon(2131231238)
    private val swipeIconAt76: Drawable? = loadIcon(2131231239)
    private val swipeIconAt80: Drawable? = loadIcon(2131231240)
    private val swipeIconAt84: Drawable? = loadIcon(2131231241)
    private val swipeIconAt88: Drawable? = loadIcon(2131231218)
    private val swipeIconAt92: Drawable? = loadIcon(2131231219)
    private val swipeIconAt96: Drawable? = loadIcon(2131231220)
    private val swipeIconAt100: Drawable? = loadIcon(2131231221)
    private val swipeIconAt104: Drawable? = loadIcon(2131231222)
    private val swipeIconAt108: Drawable? = loadIcon(2131231223)
    private val swipeIconAt112: Drawable? = loadIcon(2131231224)
    private val swipeIconAt116: Drawable? = loadIcon(2131231225)
    private val swipeIconAt120: Drawable? = loadIcon(2131231226)
    private val swipeIconAt124: Drawable? = loadIcon(2131231227)
    private val swipeIconAt128: Drawable? = loadIcon(2131231229)
    private val swipeIconAt132: Drawable? = loadIcon(2131231230)
    private val swipeIconAt136: Drawable? = loadIcon(2131231231)
    private val swipeIconAt140: Drawable? = loadIcon(2131231232)
    private val swipeIconAt144: Drawable? = loadIcon(2131231233)
    private val swipeIconAt148: Drawable? = loadIcon(2131231234)

    /**
     * Every icon is drawn at swipeIconAt52's intrinsic size. If that drawable is null, width and
     * height are 0 and all icons get empty bounds.
     */
    private val iconWidth = swipeIconAt52?.intrinsicWidth ?: 0

    private val iconHeight = swipeIconAt52?.intrinsicHeight ?: 0

    private val background = ColorDrawable()
    /**
     * Resolved once at construction and assigned to background.color on each drawn frame.
     */
    private val backgroundColor = resolveThemeResourceId(2130968682, ctx)
    /**
     * CLEAR mode makes the drawn pixels transparent, erasing whatever lies under the rectangle.
     */
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    /**
     * Records which side of the dpToPx(75) distance the active swipe was last on, so only
     * crossings emit an event. It is public, so code outside this class can read it.
     */
    var thresholdReached = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // not used, as we don't support moving items up and down
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        // True once the item has come back to rest after a release, with no offset left.
        val isCanceled = dX == 0f && !isCurrentlyActive

        if (isCanceled) {
            // Erases the strip between the item's shifted right edge and its right edge. It clears
            // the threshold flag so the next swipe starts below it, then lets super place the item
            // at dX.
            c.drawRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(),
                itemView.bottom.toFloat(), clearPaint)
            thresholdReached = false
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        // Draw the swipe background
        background.color = backgroundColor
        // Example: dX = -120 gives a strip 120 px wide, from right - 120 to right, over the full
        // item height.
        background.setBounds(itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom)
        background.draw(c)

        // Calculate position of the icon
        val iconTop = itemView.top + (itemHeight - iconHeight) / 2
        val iconLeft = itemView.right - ((itemHeight - iconHeight) / 2) - iconWidth
        val iconRight = itemView.right - ((itemHeight - iconHeight) / 2)
        val iconBottom = iconTop + iconHeight

        // Pick the icon by swipe distance
        val drawable = when {
            abs(dX) > dpToPx(148) -> swipeIconAt148
            abs(dX) > dpToPx(144) -> swipeIconAt144
            abs(dX) > dpToPx(140) -> swipeIconAt140
            abs(dX) > dpToPx(136) -> swipeIconAt136
            abs(dX) > dpToPx(132) -> swipeIconAt132
            abs(dX) > dpToPx(128) -> swipeIconAt128
            abs(dX) > dpToPx(124) -> swipeIconAt124
            abs(dX) > dpToPx(120) -> swipeIconAt120
            abs(dX) > dpToPx(116) -> swipeIconAt116
            abs(dX) > dpToPx(112) -> swipeIconAt112
            abs(dX) > dpToPx(108) -> swipeIconAt108
            abs(dX) > dpToPx(104) -> swipeIconAt104
            abs(dX) > dpToPx(100) -> swipeIconAt100
            abs(dX) > dpToPx(96) -> swipeIconAt96
            abs(dX) > dpToPx(92) -> swipeIconAt92
            abs(dX) > dpToPx(88) -> swipeIconAt88
            abs(dX) > dpToPx(84) -> swipeIconAt84
            abs(dX) > dpToPx(80) -> swipeIconAt80
            abs(dX) > dpToPx(76) -> swipeIconAt76
            abs(dX) > dpToPx(72) -> swipeIconAt72
            abs(dX) > dpToPx(68) -> swipeIconAt68
            abs(dX) > dpToPx(64) -> swipeIconAt64
            abs(dX) > dpToPx(60) -> swipeIconAt60
            abs(dX) > dpToPx(56) -> swipeIconAt56
            abs(dX) > dpToPx(52) -> swipeIconAt52
            else -> swipeIconAt52
        }
        // A null drawable is skipped, leaving only the background.
        drawable?.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        drawable?.draw(c)

        // Signal whenever the swipe crosses the threshold in either direction
        if (isCurrentlyActive) {
            // Only frames while the finger is down count, so the settle animation after release
            // never emits. Example: dragging past dpToPx(75), back under it, then past again emits
            // three events.
            val deletionConditionSatisfied = abs(dX) > dpToPx(75)
            when {
                (deletionConditionSatisfied) ->
                    if (!thresholdReached) {
                        thresholdReached = true
                        haptics.events.emit(Unit)
                    }

                !deletionConditionSatisfied ->
                    if (thresholdReached) {
                        thresholdReached = false
                        haptics.events.emit(Unit)
                    }
            }
        }

        // super moves the item by dX after the background and icon are on the canvas. The item
        // then covers them everywhere except the strip it has uncovered.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Loads one drawable and tints it in place, with the value resolveThemeResourceId returns,
     * before it is stored in its field.
     */
    private fun loadIcon(resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
            ?.apply {
                DrawableCompat.setTint(this, resolveThemeResourceId(2130968668, context))
            }
    }
}
