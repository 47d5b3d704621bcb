/*
 * Turns a load result into a recent-files toggle event on the view model; the error argument is
 * not read.
 */
package com.mivotor.invoices.ui.base.editor.photos

import com.mivotor.invoices.ui.base.editor.photos.Event as PhotosAction

internal class PhotosLoadHandler(private val viewModel: PhotosViewModel) : Function2<List<*>?, Throwable?, Unit> {
    override fun invoke(t: List<*>?, u: Throwable?) {
        // Both a null list and an empty list count as no files.
        val hasFiles = !t.isNullOrEmpty()
        viewModel.events.setValue(PhotosAction.RecentFilesToggled(hasFiles))
    }
}
