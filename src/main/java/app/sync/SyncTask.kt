/*
 * Decides the sync state from one WorkManager work item. run maps a running item straight to
 * Running and sends a failed item's decoded results to SyncRepository.findFailure. Every other
 * state, including a null item, calls findFailure with no results, so only connectivity can
 * produce a failure.
 */
package app.sync

import android.os.Parcel
import android.os.Parcelable
import androidx.work.Data
import androidx.work.WorkInfo as SyncItem
import com.mivotor.invoices.data.entities.SyncState
import saldo.auth.sync.entities.SyncResult
import java.util.Collections

class SyncTask(
    private val syncWorkInfo: SyncItem?,
    private val connectivityChecker: SyncRepository
) {
    suspend fun run(): SyncState? {
        return when (syncWorkInfo?.state) {
            SyncItem.State.RUNNING -> SyncState.Running
            SyncItem.State.FAILED -> connectivityChecker.findFailure(
                readSyncResults(syncWorkInfo.outputData)
            )
            else -> connectivityChecker.findFailure(listOf())
        }
    }

    // Results are stored as marshalled parcels under consecutive indexed keys
    private fun readSyncResults(data: Data): List<SyncResult.Result> =
        sequence<SyncResult.Result> {
            var resultKeyIndex = 0
            val data = Collections.unmodifiableMap(data.keyValueMap)
            while (data.containsKey("SyncDataWorker.SYNC_RESULT$resultKeyIndex")) {
                val result = run {
                    val syncResultParcel = Parcel.obtain()
                    try {
                        val syncResultParcelArray = (data["SyncDataWorker.SYNC_RESULT$resultKeyIndex"] as? Array<Byte>)
                            ?.toByteArray()

                        if (syncResultParcelArray == null) {
                            return@run null
                        }

                        // The bytes are loaded into a pooled Parcel and rewound, then the class's
                        // CREATOR, fetched by reflection, rebuilds the result. The finally block
                        // recycles the Parcel even if decoding throws.
                        syncResultParcel.unmarshall(syncResultParcelArray, 0, syncResultParcelArray.size)
                        syncResultParcel.setDataPosition(0)

                        val creatorField = SyncResult.Result::class.java.getField("CREATOR")
                        @Suppress("UNCHECKED_CAST")
                        val creator = creatorField.get(null) as Parcelable.Creator<SyncResult.Result>
                        creator.createFromParcel(syncResultParcel)
                    } finally {
                        syncResultParcel.recycle()
                    }
                } ?: break

                yield(result)
                resultKeyIndex += 1
            }
        }.toList()
}
