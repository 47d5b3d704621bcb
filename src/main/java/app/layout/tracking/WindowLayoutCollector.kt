/*
 * Holds what a LayoutCollectionJob reads: the window info tracker it subscribes to and the
 * listener whose owner receives each layout.
 */
package app.layout.tracking

import E8.L0_2
import app.tutorial.IndustryLoaderHolder
import androidx.window.layout.B_2
import java.util.concurrent.Executor

class WindowLayoutCollector(windowInfoTracker: IndustryLoaderHolder, val executor: Executor) {
    interface LayoutListener
    var listener: LayoutListener? = null
    var job: L0_2? = null
    val windowInfoTracker: B_2 = windowInfoTracker
}
