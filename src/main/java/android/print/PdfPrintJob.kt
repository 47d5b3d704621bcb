package android.print

import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import app.logging.AppLogger

/**
 * Writes every page of a laid-out print adapter as PDF into the document at [uri], then hands the
 * uri to [onCreated]. Lives in android.print because WriteResultCallback's constructor is
 * package-private.
 */
class PdfPrintJob(
    private val context: Context,
    private val uri: Uri,
    private val adapter: PrintDocumentAdapter,
    private val onCreated: (Uri) -> Unit,
) {
    private var descriptor: ParcelFileDescriptor? = null

    fun write() {
        val fd = context.contentResolver.openFileDescriptor(uri, "wt")
        if (fd == null) {
            fail("cannot open $uri")
            return
        }
        descriptor = fd
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), fd, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(pages: Array<out PageRange>?) {
                close()
                adapter.onFinish()
                onCreated(uri)
            }

            override fun onWriteFailed(error: CharSequence?) {
                fail(error)
            }

            override fun onWriteCancelled() {
                fail("cancelled")
            }
        })
    }

    fun fail(error: CharSequence?) {
        close()
        AppLogger.logger.error("PDF not written to $uri: $error")
    }

    private fun close() {
        descriptor?.close()
        descriptor = null
    }
}
