package viewerdialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.editor.photos.ImageLoader
import viewer.ImageViewerData

/**
 * Plain stand-in for the library's full-screen image viewer (which stays out of the build): a
 * dialog showing the first image fitted on the data's background colour; a tap closes it.
 */
class ImageViewerDialog<T>(context: Context?, private val data: ImageViewerData<T>) {

    /** Kept for the callers; this stand-in opens without an animation. */
    var animated: Boolean = true

    val dialog: AlertDialog

    init {
        val ctx = requireNotNull(context)
        val imageView = ImageView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        data.images.firstOrNull()?.let { ImageLoader.loadImage(imageView, it) }
        dialog = AlertDialog.Builder(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            .setView(imageView)
            .create()
        dialog.setOnShowListener { dialog.window?.setBackgroundDrawable(ColorDrawable(data.backgroundColor)) }
        imageView.setOnClickListener { dialog.dismiss() }
    }
}
