/*
 * Supplies a no-argument callback whose work depends on mode. With mode 0 it scans the visible
 * items of the target SnapLayoutInfo's list state, wrapped by ItemInfoMapper. With any other mode
 * it calls c() on the target and yields Unit. SnapLayoutInfo passes a mode-0 instance bound to
 * itself when building its snapTarget.
 */
package app.lazy.snap

import kotlin.collections.asSequence
import kotlin.sequences.map

/**
 * Mode 0 finds the last visible item whose offset is at or before its snap offset;
 * any other mode runs the target's callback.
 */
class SnapItemLambda(private val target: Any,private val mode: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val layoutInfo = target as SnapLayoutInfo
                return layoutInfo.lazyListState
                    .b()
                    .b()
                    .asSequence()
                    .map(ItemInfoMapper)
                    .fold(null) { result: LazyItemSnapInfo?, itemInfo ->
                        when {
                            // The fold keeps the latest item that passes. With offsets -50, 40 and
                            // 300 and a snap offset of 50 for each, the result is the item at 40.
                            // If every item lies past its snap offset, the result stays null.
                            itemInfo.getOffset() > layoutInfo.snapOffsetForItem(
                                layoutInfo,
                                itemInfo
                            ) -> {
                                result
                            }

                            else -> {
                                itemInfo
                            }
                        }
                    }

            }
                    else -> {
                        (target as v4.a_2).c()
                        return Unit
                    }
                }


    }
}
