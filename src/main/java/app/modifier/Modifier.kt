/*
 * Defines a chainable modifier: then joins two modifiers unless the right one is EmptyModifier,
 * and foldIn and any walk Element instances, with each Element reporting only itself. Node holds
 * the parent and child links, flag integers and attach state of one modifier node, and
 * EmptyModifier acts as the identity with no elements.
 */
package app.modifier

import node.Coordinator
import node.NodeHolder

interface Modifier {
    infix fun then(other: Modifier): Modifier = if (other === EmptyModifier) this else CombinedModifier(this, other)
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R
    fun any(predicate: (Element) -> Boolean): Boolean
    interface Element : Modifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
        override fun any(predicate: (Element) -> Boolean): Boolean = predicate(this)
    }
    abstract class Node : NodeHolder {
        final override val self: Node = this
        @JvmField var kindSet = 0
        @JvmField var aggregateFlags = 0
        @JvmField var child: Node? = null
        @JvmField var parent: Node? = null
        @JvmField var coordinator: Coordinator? = null
        @JvmField var attached: Boolean = false

        fun detach() {
            // detach requires an attached node with a coordinator, and check throws
            // IllegalStateException otherwise; onDetach runs before attached is cleared.
            check(attached)
            check(coordinator != null)
            onDetach()
            attached = false
        }

        open fun onAttach() {}
        open fun onDetach() {}
    }

    companion object {
        const val INITIAL_FLAG = 0
    }

    object EmptyModifier : Modifier {
        override fun then(other: Modifier): Modifier = other
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial
        /**
         * With no elements to test, any returns false for every predicate.
         */
        override fun any(predicate: (Element) -> Boolean): Boolean = false
        override fun toString() = "Modifier"
    }
}
