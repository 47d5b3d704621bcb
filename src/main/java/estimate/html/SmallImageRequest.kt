/*
 * The same Glide sizing step at 94 by 94 pixels; the shared small instance sizes the company logo.
 */
package estimate.html

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.FutureTarget

internal class SmallImageRequest : (RequestBuilder<Drawable>) -> FutureTarget<Drawable> {
    override fun invoke(request: RequestBuilder<Drawable>): FutureTarget<Drawable> {
        return request.submit(94, 94)
    }

    companion object {
        val small = SmallImageRequest()
    }
}
