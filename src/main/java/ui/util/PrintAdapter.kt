/*
 * Wraps another PrintDocumentAdapter so the print framework's calls reach it unchanged: start,
 * layout and write pass their arguments, callbacks and cancellation signal straight through. Only
 * the finish step does more, running the extra action after the wrapped adapter has finished.
 */
package ui.util

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter

/**
 * Prints through [adapter] and runs [onFinishAction] when the print job is finished.
 */
class PrintAdapter(
    private val adapter: PrintDocumentAdapter,
    private val onFinishAction: () -> Unit
) : PrintDocumentAdapter() {
    override fun onStart() = adapter.onStart()

    override fun onLayout(
        oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?, callback: LayoutResultCallback?, extras: Bundle?
    ) = adapter.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, extras)

    override fun onWrite(
        pages: Array<out PageRange>?, destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?, callback: WriteResultCallback?
    ) = adapter.onWrite(pages, destination, cancellationSignal, callback)

    override fun onFinish() {
        adapter.onFinish()
        // Runs after the wrapped adapter's own finish. If that call throws, the action is skipped.
        onFinishAction()
    }
}
