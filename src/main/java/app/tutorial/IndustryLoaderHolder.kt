package app.tutorial

import kotlinx.coroutines.flow.Flow as Z_2
import android.app.Activity
import android.content.Context
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowInfoTracker as A_2
import androidx.window.layout.WindowInfoTracker as B_2
import androidx.window.layout.WindowMetricsCalculator as F_2
import data.dao.AccountRepository

class IndustryLoaderHolder : B_2 {

    // Holds the repository, the context or the window backend, depending on the constructor
    @JvmField
    val source: Any

    constructor(accountRepository: AccountRepository) {
        source = accountRepository
    }

    constructor(ctx: Context) {
        source = ctx
    }

    constructor(windowMetricsCalculator: F_2, windowBackend: A_2) {
        source = windowBackend
    }

    /**
     * Asks the held window tracker on every call. Nothing is cached, so each activity gets its
     * own flow.
     */
    override fun windowLayoutInfo(activity: Activity): Z_2<WindowLayoutInfo> =
        (source as A_2).windowLayoutInfo(activity)
}
