package usecase

import com.mivotor.invoices.data.network.api.data_import.DataImportController
import com.mivotor.invoices.domain.usecases.auth.DataImport
import javax.inject.Inject

/** Sends the data-import request (the app, what to import, why, where to answer) to the server. */
class SendDataImport @Inject constructor(private val controller: DataImportController) {
    suspend fun execute(request: DataImport): Boolean = controller.sendDataImport(request).isSuccessful
}
