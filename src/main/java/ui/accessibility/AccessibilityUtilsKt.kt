/*
 * Accessibility helpers over Compose semantics and layout nodes. The main routine,
 * collectNodeBounds, walks the semantics tree below a node and clips each node's bounds in root
 * coordinates to the part of region that is still free. It records the result under the node's id
 * in outBounds. Children are visited from last to first, and each node removes its own bounds from
 * region after its subtree, so later siblings claim their area before earlier ones.
 */
package ui.accessibility

import android.graphics.Region
import androidx.compose.ui.platform.q1_2
import androidx.compose.ui.platform.r1_2
import coordinates.CoordinateKt
import geometry.MutableRect
import geometry.Rectangle
import geometry.Size
import graphics.toAndroidRect
import java.util.LinkedHashMap
import node.LayoutNode
import node.NodeCoordinator
import node.NodeWrapper
import search.NodeCoordinators
import semantics.SemanticsActions
import semantics.SemanticsNode
import semantics.SemanticsProperties
import semantics.getOrNull
import traversal.NodeSearch
import unit.LayoutDirection

/**
 * True when config has no InvisibleToUser entry.
 */
fun SemanticsNode.isNotRootNode(): Boolean =
    config.getOrNull(SemanticsProperties.InvisibleToUser) == null

fun SemanticsNode.isRtl(): Boolean = layoutNode.layoutDirection == LayoutDirection.Rtl

fun checkArgument(value: Boolean, message: String?) {
    if (!value) throw IllegalArgumentException(message)
}

/**
 * Delegates to the two-argument overload with a fixed message.
 */
fun checkNotNull(value: Any?) {
    checkNotNull(value, "Argument must not be null")
}

fun checkNotNull(value: Any?, message: String?) {
    if (value == null) throw NullPointerException(message)
}

/**
 * Linear scan that returns the first element whose c equals virtualId, or null. Later duplicates
 * are never returned.
 */
fun findNodeById(virtualId: Int, nodes: List<q1_2>): q1_2? {
    for (i in nodes.indices) {
        if (nodes[i].c == virtualId) return nodes[i]
    }
    return null
}

/**
 * Starts at the parent, so the receiver itself is never tested. Returns the nearest matching
 * ancestor, or null once the root is passed.
 */
fun LayoutNode.findAncestor(predicate: (LayoutNode) -> Boolean): LayoutNode? {
    var currentNode: LayoutNode? = parent
    while (currentNode != null) {
        if (predicate(currentNode)) return currentNode
        currentNode = currentNode.parent
    }
    return null
}

fun collectNodeBounds(region: Region, virtualNode: SemanticsNode, outBounds: LinkedHashMap<Int, r1_2>, currentNode: SemanticsNode) {
    val node: LayoutNode = currentNode.layoutNode
    val notPlaced = !(node.isPlaced && node.isAttached)
    // Once region is empty, every node other than virtualNode is skipped. Nodes that are not
    // placed are skipped when they are also not visible.
    if ((region.isEmpty && currentNode.id != virtualNode.id) || (notPlaced && !currentNode.isVisible)) return

    // For merging nodes, the coordinator from NodeCoordinators.findFor is preferred, with the
    // node's own coordinator as fallback.
    val coordinator: NodeCoordinator = if (currentNode.unmergedConfig.isMergingSemantics) {
        NodeCoordinators.findFor(currentNode.layoutNode) ?: currentNode.coordinator
    } else {
        currentNode.coordinator
    }

    // Stays Zero when the coordinator's node is detached, which makes the intersection below
    // empty.
    var boundsInRoot: Rectangle = Rectangle.Zero
    if (coordinator.node.isAttached) {
        if (coordinator.semanticsConfiguration.getOrNull(SemanticsActions.OnClick) != null) {
            // Own bounds grown by the minimum touch target padding, clipped by each parent up to the root
            var wrapper: NodeWrapper = NodeSearch.findNearest(coordinator, 8)
            if (wrapper.tail.isAttached) {
                val root = CoordinateKt.findRootCoordinates(wrapper)
                // The rect cached on the wrapper is reused and overwritten, so it holds this
                // call's values only until the next call.
                var rect = wrapper.rectCache
                if (rect == null) {
                    rect = MutableRect()
                    rect.left = 0.0f
                    rect.top = 0.0f
                    rect.right = 0.0f
                    rect.bottom = 0.0f
                    wrapper.rectCache = rect
                }
                val padding = wrapper.calculateMinimumTouchTargetPadding(wrapper.minimumTouchTargetSize)
                // Example: padding of 4 by 6 around a node measuring 40 by 20 gives left -4, top
                // -6, right 44 and bottom 26.
                rect.left = -Size.width(padding)
                rect.top = -Size.height(padding)
                rect.right = Size.width(padding) + wrapper.measuredWidth
                rect.bottom = Size.height(padding) + wrapper.measuredHeight
                // Each step maps rect into the parent's coordinates with clipping. The loop ends
                // at the root with the final bounds, or ends early with Zero bounds when clipping
                // empties the rect.
                while (true) {
                    if (wrapper === root) {
                        boundsInRoot = Rectangle(rect.left, rect.top, rect.right, rect.bottom)
                        break
                    }
                    wrapper.rectInParent(rect, false, true)
                    if (rect.isEmpty) break
                    wrapper = wrapper.wrappedBy!!
                }
            }
        } else {
            // Nodes without OnClick use their plain bounds in root, with no touch-target padding.
            boundsInRoot = CoordinateKt.boundsInRoot(NodeSearch.findNearest(coordinator, 8))
        }
    }

    val bounds = boundsInRoot.toAndroidRect()
    val newRegion = Region().apply { set(bounds) }

    // virtualNode is stored under the key -1 instead of its own id.
    val intersection = if (currentNode.id == virtualNode.id) -1 else currentNode.id
    // op returns true only when the clipped region is non-empty. newRegion then holds this node's
    // share of the free area.
    if (newRegion.op(region, newRegion, Region.Op.INTERSECT)) {
        outBounds[intersection] = r1_2(currentNode, newRegion.bounds)
        val children = currentNode.getChildren(false)
        for (i in children.size - 1 downTo 0) {
            collectNodeBounds(region, virtualNode, outBounds, children[i])
        }
        // REVERSE_DIFFERENCE with region as the second operand sets region to region minus bounds,
        // so this area is no longer free for siblings visited afterwards.
        region.op(bounds, region, Region.Op.REVERSE_DIFFERENCE)
    } else if (currentNode.isVisible) {
        // A visible node with no free area gets its parent's bounds in root, or a fixed 10 by 10
        // box at the origin when there is no placed parent.
        val ancestor = currentNode.parent
        val rect = if (ancestor == null || !ancestor.layoutNode.isPlaced) {
            Rectangle(0.0f, 0.0f, 10.0f, 10.0f)
        } else {
            ancestor.boundsInRoot()
        }
        outBounds[intersection] = r1_2(currentNode, rect.toAndroidRect())
    } else if (intersection == -1) {
        outBounds[intersection] = r1_2(currentNode, newRegion.bounds)
    }
}
