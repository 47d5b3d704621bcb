package app.tutorial

import H8.Z_2
import android.app.Activity
import android.content.Context
import androidx.window.layout.A_2
import androidx.window.layout.B_2
import androidx.window.layout.D_2
import androidx.window.layout.F_2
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
     * Builds a new D_2 on every call from this holder and the activity. Nothing is cached, so each
     * activity gets its own Z_2.
     */
    override fun a(activity: Activity): Z_2<*> {
        val block = D_2(this, activity, null)
        return Z_2(block)
    }
}
