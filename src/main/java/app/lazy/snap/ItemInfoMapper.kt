/*
 * Adapts each LazyListItemInfo into a LazyListItemWrapper, serving as the map step over
 * visible-item sequences.
 */
package app.lazy.snap

import z.LazyListItemInfo

object ItemInfoMapper : Function1<LazyListItemInfo, LazyListItemWrapper> {
    override fun invoke(itemInfo: LazyListItemInfo): LazyListItemWrapper {
        return LazyListItemWrapper(itemInfo)
    }
}
