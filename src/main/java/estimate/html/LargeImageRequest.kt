/*
 * Glide sizing step that submits the request for a 250 by 250 pixel target; the shared large
 * instance sizes estimate photos.
 */
package estimate.html

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.FutureTarget

internal class LargeImageRequest : (RequestBuilder<Drawable>) -> FutureTarget<Drawable> {
    override fun invoke(request: RequestBuilder<Drawable>): FutureTarget<Drawable> {
        return request.submit(250, 250)
    }

    companion object {
        val large = LargeImageRequest()
    }
}
