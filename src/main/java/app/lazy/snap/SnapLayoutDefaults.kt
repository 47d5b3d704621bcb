/*
 * Holds ready-made SnapOffsetForItem functions: one always returns 0, the other centres the item
 * in the viewport.
 */
package app.lazy.snap

object SnapLayoutDefaults {
    val zeroOffset: (LazySnapLayout, LazyItemSnapInfo) -> Int = { _, _ -> 0 }
    object CenterOffsetLambda : (LazySnapLayout, LazyItemSnapInfo) -> Int {
        override fun invoke(layout: LazySnapLayout, item: LazyItemSnapInfo): Int {
            // A viewport of 400 and an item size of 100 give (400 - 100) / 2 = 150. Integer
            // division drops an odd remainder.
            return (layout.viewportSize() - item.getSize()) / 2
        }
    }
}


typealias SnapOffsetForItem = (layout: LazySnapLayout, item: LazyItemSnapInfo) -> Int
