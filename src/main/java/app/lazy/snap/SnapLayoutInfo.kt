/*
 * Implements snapping geometry over a lazy list state. It reads the visible items and the item
 * count from lazyListState, and uses snapOffsetForItem to turn each raw offset into a distance
 * from that item's snap position. findSnapItem supplies the reference item that offsetOfIndex and
 * findSnapIndex measure from. averageItemSize lets both estimate the positions of items that are
 * not visible. Each call re-reads lazyListState rather than caching layout data.
 */
package app.lazy.snap

import A.x_2
import D0.l_2
import kotlin.math.abs
import kotlin.math.roundToInt
import u.t_2
import z.L_2

/**
 * Internal implementation of the [LazySnapLayout] used in snapping.
 */
class SnapLayoutInfo(
    internal val lazyListState: L_2,
    internal val snapOffsetForItem: SnapOffsetForItem
) : LazySnapLayout() {

    /**
     * Subtracted from layoutInfo.f() in viewportSize; it is created by l_2.r from 0.
     */
    private val startOffset = l_2.r(0)

    /**
     * findSnapItem casts this holder's value; it is built by l_2.j from a mode-0 SnapItemLambda
     * bound to this instance.
     */
    private val snapTarget = l_2.j(SnapItemLambda(this,0))

    override fun isAtStart(): Boolean {
        val firstItem = lazyListState.b().b().firstOrNull()
        // An empty list gives false. Otherwise the result is true when the first visible item is
        // past index 0 or has a negative offset; index 0 at offset -10 gives true.
        return firstItem != null && (firstItem.index > 0 || firstItem.offset < 0)
    }

    override fun isAtEnd(): Boolean {
        val lastItem = lazyListState.b().b().lastOrNull() ?: return false

        // Fully visible means the last visible item has the final index and its end, offset plus
        // size, fits in viewportSize(). An empty list already returned false.
        val lastItemFullyVisible = lastItem.index >= lazyListState.b().a() - 1 &&
                (lastItem.offset + lastItem.size <= viewportSize())

        return !lastItemFullyVisible
    }

    override fun findSnapIndex(velocity: Float, decay: t_2<Float>, maxDistance: Float): Int {
        val firstItem = findSnapItem() ?: return -1

        val avg = averageItemSize()
        // averageItemSize returns -1 when nothing usable is visible, so the snap item's own index
        // is returned.
        if (avg <= 0f) return firstItem.getIndex()

        val firstItemOffset = offsetOfIndex(firstItem.getIndex())
        val nextItemOffset = offsetOfIndex(firstItem.getIndex() + 1)

        if (abs(velocity) < 0.5f) {
            // Slow flings pick whichever of the snap item and the next one sits nearer its snap
            // position. Offsets -60 and 40 choose the next index.
            val index = if (abs(firstItemOffset) < abs(nextItemOffset)) {
                firstItem.getIndex()
            } else {
                firstItem.getIndex() + 1
            }

            return index.coerceIn(0, lazyListState.b().a() - 1)
        }

        // The distance comes from x_2.b for decay and velocity, clamped so it never exceeds
        // maxDistance in either direction.
        val flingDistance = x_2
            .b(decay, velocity)
            .coerceIn(-maxDistance, maxDistance)

        // Forward flings measure from the snap item and never project below 0. Backward flings
        // measure from the next item and never project above 0.
        val projectedPosition = if (velocity < 0) {
            (flingDistance + nextItemOffset).coerceAtMost(0f)
        } else {
            (flingDistance + firstItemOffset).coerceAtLeast(0f)
        }

        // Take avg 100 and a snap item with index 5 at offset -20, with distance 300 forward. The
        // projection is 280, and (280 - -20) / 100 = 3.0, so the result is index 8 before
        // clamping.
        val amountOfItemsToSkip =
            (projectedPosition / avg.toDouble() - firstItemOffset / avg.toDouble()).roundToInt()
        return (firstItem.getIndex() + amountOfItemsToSkip).coerceIn(0, lazyListState.b().a() - 1)
    }

    override fun offsetOfIndex(index: Int): Int {
        val layoutInfo = lazyListState.b()

        // Attempt to find the actual item
        val item = layoutInfo
            .b()
            .asSequence()
            .map(ItemInfoMapper)
            .find { it.getIndex() == index }

        if (item != null) {
            // A visible item's offset is exact, so the result is its distance from its own snap
            // position.
            return item.getOffset() - snapOffsetForItem(this, item)
        }

        val firstItem = findSnapItem() ?: return 0
        // Items off screen are estimated linearly from the snap item. Index 10, with the snap item
        // at index 6 and an average of 50, lies 200 further along.
        val distance = (index - firstItem.getIndex()) * averageItemSize()

        return (firstItem.getOffset() + distance.roundToInt() - snapOffsetForItem(this, firstItem))
    }

    override fun findSnapItem(): LazyItemSnapInfo? {
        return snapTarget
            .value as LazyItemSnapInfo?
    }

    override fun viewportSize(): Int {
        val layoutInfo = lazyListState.b()
        // The usable size is layoutInfo.f() minus the current startOffset.
        return layoutInfo.f() - (startOffset.value as Number).toInt()
    }

    override fun itemCount(): Int {
        val layoutInfo = lazyListState.b()
        return layoutInfo.a()
    }

    fun averageItemSize(): Float {
        val visibleItemsInfo = lazyListState.b().b()
        if (visibleItemsInfo.isEmpty()) {
            return -1f
        }

        val minPosition = visibleItemsInfo.minByOrNull { it.offset }?.offset ?: return -1f
        val maxPosition = visibleItemsInfo.maxByOrNull {
            it.offset + it.size
        }?.let { it.offset + it.size } ?: return -1f

        val size = maxPosition - minPosition
        if (size == 0) {
            // Avoid division by zero when the visible items have a total size of 0
            return -1f
        }

        // Spacing is measured only between the first two visible items. It is added once to the
        // span before dividing.
        val spacing = if (visibleItemsInfo.size < 2) {
            0
        } else {
            val firstItem = visibleItemsInfo[0]
            val next = visibleItemsInfo[1]
            (next.offset - (firstItem.offset + firstItem.size))
        }

        // Offsets 0, 110 and 220, each of size 100, give a span of 320 and spacing of 10, so (320
        // + 10) / 3 = 110.
        return (size + spacing) / visibleItemsInfo.size.toFloat()
    }
}
