/*
 * Extension helpers that walk a node's layout tree and attach color and size spans to text. The
 * node helpers reach the layout through nodes.outerCoordinator and force it non-null, so they
 * throw when it is null. The span setters go through setSpanRange, so every span they add has
 * exclusive-exclusive bounds.
 */
package app.text.spans

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import collection.MutableVector
import geometry.toArgb
import graphics.ColorConstants
import kotlin.math.roundToInt
import app.modifier.Modifier
import node.DelegatableNode
import node.LayoutNode
import node.LookaheadDelegate
import node.NodeCoordinator
import traversal.NodeKind
import unit.DensityScope
import unit.TextUnit.type
import unit.TextUnit.value
import unit.TextUnitType

// Adds the head node of each child layout node to the result, last child first
fun collectLayoutNodes(
    result: MutableVector<Modifier.Node>,
    node: Modifier.Node
) {
    val child = node.requireLayoutNode().children
    child.fastForEachReversed { result.add(it.nodeChain.head) }
}

fun DelegatableNode.requireCoordinator(type: Int): NodeCoordinator {
    // When the outer coordinator's tail is this node and the requested kind includes self, the
    // coordinator it wraps is returned; otherwise the outer coordinator itself.
    val child = nodes.outerCoordinator!!.let { wrapped ->
        if (wrapped.tail === this && NodeKind.includeSelf(type)) {
            wrapped.wrapped!!
        } else {
            wrapped
        }
    }
    return child
}

fun DelegatableNode.requireLayoutNode(): LayoutNode = nodes.outerCoordinator!!.layoutNode

fun DelegatableNode.requireLookahead(): LookaheadDelegate = requireLayoutNode().lookaheadDelegate!!

inline fun Long.toPx(
    textSize: Float,
    density: DensityScope
): Float {
    // Sp is scaled by density; Em multiplies textSize, so with a textSize of 16 a value of 1.5em
    // gives 24; any other type, such as unspecified, yields NaN.
    return when (type(this)) {
        TextUnitType.Companion.Sp -> with(density) { this@toPx.toPx() }
        TextUnitType.Companion.Em -> textSize * value(this)
        else -> Float.NaN
    }
}

inline fun SpannableString.setColor(color: ULong, start: Int, end: Int) {
    // An unspecified color adds no span.
    if (color != ColorConstants.unspecified) {
        setSpanRange(ForegroundColorSpan(color.toArgb()), start, end)
    }
}

inline fun SpannableString.setFontSize(
    fontSize: Long, density: DensityScope, start: Int, end: Int
) {
    // Sp becomes an absolute size in rounded pixels, Em a relative multiplier; any other type adds
    // no span.
    when (type(fontSize)) {
        TextUnitType.Sp -> {
            setSpanRange(AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false), start, end)
        }

        TextUnitType.Em -> {
            setSpanRange(RelativeSizeSpan(value(fontSize)), start, end)
        }
    }
}

fun Spannable.setSpanRange(
    span: Any,
    start: Int,
    end: Int
) {
    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
