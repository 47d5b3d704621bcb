/*
 * Per-frame callback for a decay animation. It scrolls the list by how far the animation value
 * moved since the last frame. It then stores the new value and scope.b() in the shared Ref
 * holders. Finally it calls scope.a() when scrolling fell short, when no snap item exists, or when
 * the snap target is met. previousOffset must hold the prior frame's value, or delta would jump.
 */
package app.lazy.snap

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.compose.scroll.P_2

class DecayAnimationLambda(
    private val previousOffset: Ref.FloatRef,
    private val scrollBy: P_2,
    private val lastVelocity: Ref.FloatRef,
    private val owner: LazySnapController,
    private val snapEnabled: Boolean,
    private val targetIndex: Int
) : (u.i_2) -> Unit {
    override fun invoke(scope: u.i_2) {
        val delta = scope.e
            .value as Float - this.previousOffset.element
        val consumed = this.scrollBy.scrollBy(delta)
        this.previousOffset.element = scope.e
            .value as Float
        this.lastVelocity.element = scope.b() as Float
        // avoid rounding errors and stop if anything is unconsumed
        if (abs(delta - consumed) > 0.5f) {
            scope.a()
        }
        val snapItem = this.owner.snapLayoutInfo.findSnapItem()
        if (snapItem == null) {
            scope.a()
            return
        }
        val hasSnapIndex =
            (scope.i.value as Boolean)
        val snapIndex = this.targetIndex
        // Checks only when scope.i is true and snapping is on. With targetIndex 7, a positive
        // scope.b() calls scope.a() when the snap item has index 6; a negative one calls it at
        // index 7.
        if (hasSnapIndex && this.snapEnabled) {
            if (scope.b() as Float > 0.0f && snapItem.getIndex() == snapIndex - 1) {
                scope.a()
            } else if ((scope.b() as Float) < 0.0f && snapItem.getIndex() == snapIndex) {
                scope.a()
            }
        }
        if ((scope.i
                .value as Boolean) && this.owner.reachedSnapTarget(
                scope,
                snapItem,
                snapIndex,
                ScrollByReference(
                    this.scrollBy
                )
            )
        ) {
            scope.a()
        }
    }
}
