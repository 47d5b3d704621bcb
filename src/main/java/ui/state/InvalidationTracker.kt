package ui.state

import app.collections.identity.MutableVector
import app.modifier.Modifier
import app.text.spans.addFromChildLayoutNodes
import node.KeyedModifierNode
import node.LayoutNode
import node.Owner

internal class InvalidationTracker(private val owner: Owner) {

    private var scheduled = false

    /**
     * Keyed modifier nodes paired with a key, walked on the next flush.
     *
     * This list is cleared out on each flush.
     */
    private val nodeChanges: MutableVector<Pair<KeyedModifierNode, ShowSavedAction<*>>> =
        MutableVector(arrayOfNulls(16))

    /**
     * Keyed modifier nodes paired with a key, walked on the next flush after [nodeChanges].
     *
     * This list is cleared out on each flush.
     */
    private val nodeReads: MutableVector<Pair<KeyedModifierNode, ShowSavedAction<*>>> =
        MutableVector(arrayOfNulls(16))

    /**
     * [LayoutNode]s paired with a key; the modifier nodes below each of them are walked on the
     * next flush.
     *
     * This list is cleared out on each flush.
     */
    private val ownerChanges: MutableVector<Pair<LayoutNode, ShowSavedAction<*>>> =
        MutableVector(arrayOfNulls(16))

    /**
     * Schedule an invalidation. The work is registered once with the owner; further calls are
     * ignored until it has run.
     */
    fun scheduleFlush() {
        // Only the first call registers a commit callback. The flag is reset inside the callback,
        // so a call made during a flush schedules another one.
        if (!scheduled) {
            scheduled = true
            owner.registerOnCommit {
                scheduled = false

                // A set, so a node reached from several queued entries is invalidated only once,
                // after every queue has been walked.
                val invalidations = HashSet<KeyedModifierNode>()
                // Order: owner changes first, then node changes, then node reads. Entries whose
                // layout node has no pending changes, or whose node is detached, are dropped.
                ownerChanges.forEach { (layoutNode, modifierLocal) ->
                    if (layoutNode.hasPendingChanges()) {
                        invalidations.collectInvalidations(layoutNode.nodes.head, modifierLocal)
                    }
                }
                ownerChanges.clear()
                nodeChanges.forEach { (modifierNode, modifierLocal) ->
                    if (modifierNode.attached) {
                        invalidations.collectInvalidations(modifierNode, modifierLocal)
                    }
                }
                nodeChanges.clear()

                nodeReads.forEach { (modifierNode, modifierLocal) ->
                    if (modifierNode.attached) {
                        invalidations.collectInvalidations(modifierNode, modifierLocal)
                    }
                }
                nodeReads.clear()

                // all the node which are observing the changed ModifierLocals need to be invalidated.
                invalidations.forEach { it.invalidate() }
            }
        }
    }

    /**
     * Walks the nodes below [changed] and collects every keyed node whose event is a
     * [ClientEvent] that reads [key]. A subtree is skipped where one of its nodes provides
     * [key] itself.
     */
    private fun HashSet<KeyedModifierNode>.collectInvalidations(
        changed: Modifier.Node,
        key: ShowSavedAction<*>
    ) {
        // Precondition: the changed node must be attached. The queue loops filter out detached
        // entries before calling this.
        check(changed.node.attached)

        val stack = MutableVector<Modifier.Node>(arrayOfNulls(16))
        // With no parent, the walk starts from the child layout nodes instead of from the parent.
        val parent = changed.node.parent
        if (parent == null) {
            stack.addFromChildLayoutNodes(changed.node)
        } else {
            stack.add(parent)
        }

        // Depth-first walk with an explicit stack. Each popped node is scanned upward along its
        // parent links.
        outer@ while (stack.isNotEmpty()) {
            val node = stack.removeAt(stack.size - 1)

            // The bit in aggregateFlags decides whether the chain is scanned at all. The same bit
            // in kindSet picks out each candidate.
            if ((node.aggregateFlags and 0x20) != 0) {
                var current: Modifier.Node? = node
                while (current != null) {
                    if ((current.kindSet and 0x20) != 0 && current is Event2<*>) {
                        if (current is KeyedModifierNode) {
                            if (current.event is ClientEvent && current.keys.contains(key)) {
                                add(current)
                            }
                        }
                        if (current.matcher.exists(key)) {
                            // this node provides the key itself, so the rest of this
                            // sub-tree is not affected.
                            continue@outer
                        }
                    }
                    current = current.parent
                }
            }
            // Children are pushed only when the scan did not end at a node that provides the key.
            stack.addFromChildLayoutNodes(node)
        }
    }
}
