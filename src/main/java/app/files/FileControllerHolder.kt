package app.files

import com.mivotor.invoices.data.network.api.file.FileController
import com.mivotor.invoices.data.network.entities.LinkResponse
import dagger.Lazy
import app.network.rx.ApiCallHelper
import io.reactivex.Single
import okhttp3.MultipartBody

/**
 * Behaviour comes from ApiCallHelper; the controller is held through a dagger Lazy.
 */
class FileControllerHolder(
    private val controller: Lazy<FileController>
) : ApiCallHelper() {

    /**
     * Uploads one file part; the link the server gives it, or a SaldoException.
     */
    fun uploadFile(file: MultipartBody.Part): Single<LinkResponse?> =
        controller.get().uploadFile(file)!!.map { it!! }.toIoSingleResult()
}
