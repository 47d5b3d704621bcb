/*
 * Holds a Dagger Lazy SyncController that every sync call extension function reaches through
 * get().
 */
package sync.calls

import com.mivotor.invoices.data.network.api.sync.SyncController
import dagger.Lazy
import app.network.rx.ApiCallHelper

class ControllerProvider(val controller: Lazy<SyncController>): ApiCallHelper()
