package app.files

import com.mivotor.invoices.data.network.api.file.FileController
import di.Lazy2
import app.network.rx.ApiCallHelper

/**
 * Behaviour comes from ApiCallHelper; the controller is held through Lazy2.
 */
class FileControllerHolder(
    private val controller: Lazy2<FileController>
) : ApiCallHelper()
