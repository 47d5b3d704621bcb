/*
 * Extension helpers that walk a tree of y_2 values through each value's t() children. One helper
 * is a depth-first search for the first match, one looks up an O_2 owner, and one gathers o0_2
 * results in sorted child order. The collector recurses into any child that yields no result. Two
 * helpers throw NullPointerException when the receiver is null.
 */
package app.layout

import k0.d_2
import r0.O_2
import r0.o0_2
import r0.y_2
import v0.f_2

object LayoutTreeUtils {
    fun Any?.checkNonNullProvider() {
        if (this == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    fun Any?.checkNonNullProvided() {
        if (this == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }


    fun y_2.findRootOwner(): O_2 {
        // d_2.m is tried first, and d_2.n is used only when that returns null.
        val g = d_2.m(this) ?: d_2.n(this)
        // Falls back to the node's own coordinator when no node or coordinator is found.
        return g?.m()?.j ?: this.H.b 
    }
    
    /**
     * Pre-order search: the receiver is tested before its children, in t() order, so the first
     * match in that order wins. Returns null when nothing in the subtree matches.
     */
    fun y_2.findFirstMatching(predicate: (y_2) -> Boolean): y_2? {
        if (predicate(this)) return this
        for (semanticsNode in t()) {
            val result = semanticsNode.findFirstMatching(predicate)
            if (result != null) return result
        }
        return null
    }

    fun y_2.collectLeafNodes(list: MutableList<o0_2>) {
        // Returns without adding anything when F() is false for the receiver. Children whose F()
        // is false are skipped too.
        if (!F()) return
        
        val nodes = ArrayList<f_2>()
        for (semanticsNode in t()) {
            if (semanticsNode.F()) {
                nodes.add(f_2(this, semanticsNode))
            }
        }

        // Sorts with f_2.i set to Stripe first, and retries with Location if that sort throws
        // IllegalArgumentException. f_2.i stays set to whichever mode ran last.
        val sortedSemantics = try {
            f_2.i = f_2.a_2.Stripe
            nodes.toMutableList().also { it.sort() }
        } catch (e: IllegalArgumentException) {
            f_2.i = f_2.a_2.Location
            nodes.toMutableList().also { it.sort() }
        }.map { it.d }

        // A child's d_2.n result is added when it is non-null. Otherwise that child's subtree is
        // collected recursively.
        for (semanticsNode in sortedSemantics) {
            val node = d_2.n(semanticsNode)
            if (node != null) {
                list.add(node)
            } else {
                semanticsNode.collectLeafNodes(list)
            }
        }
    }
}
