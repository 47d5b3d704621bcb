package android.print

/**
 * Continues a hand-driven print layout into writing: when the adapter has laid out the document,
 * the job writes it. Lives in android.print because LayoutResultCallback's constructor is
 * package-private.
 */
class PdfLayoutCallback(private val printJob: PdfPrintJob) : PrintDocumentAdapter.LayoutResultCallback() {

    override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
        printJob.write()
    }

    override fun onLayoutFailed(error: CharSequence?) {
        printJob.fail(error)
    }

    override fun onLayoutCancelled() {
        printJob.fail("cancelled")
    }
}
