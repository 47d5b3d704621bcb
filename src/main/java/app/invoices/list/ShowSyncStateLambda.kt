/*
 * Hides the sync card layout; SyncStateUiLambda schedules it when a visible card reports no error.
 */
package app.invoices.list

import app.databinding.ProgressCardBinding
import app.di.AppUtils

class ShowSyncStateLambda(
    val syncStateBinding: ProgressCardBinding,
) : () -> Unit {

    override fun invoke() {
        AppUtils.setFadeVisibility(syncStateBinding.layout, false)
    }
}
