package app.images

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Loads an image uri into a view with Glide; the load is tied to the view. */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView, uri: Uri?) {
        Glide.with(view).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(view)
    }
}
