/*
 * Exposes a LazyListItemInfo's offset, size and index through LazyItemSnapInfo by reading them
 * from the wrapped item on each call.
 */
package app.lazy.snap

import z.LazyListItemInfo

class LazyListItemWrapper(private val item: LazyListItemInfo) : LazyItemSnapInfo() {
    override fun getOffset(): Int {
        return item.offset
    }

    override fun getSize(): Int {
        return item.size
    }

    override fun getIndex(): Int {
        return item.index
    }
}
