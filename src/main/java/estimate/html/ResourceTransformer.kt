/*
 * A Glide transcoder that turns a Bitmap resource into a BitmapDrawable resource by wrapping it in
 * a lazy drawable resource built with the stored Android Resources.
 */
package estimate.html

import android.content.res.Resources
import data.dao.AccountRepository
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource as ResourceWrapper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

class ResourceTransformer : ResourceTranscoder<Bitmap, BitmapDrawable> {

    val source: Any?

    constructor(accountRepository: AccountRepository) {
        source = accountRepository
    }

    constructor(resources: Resources?) {
        source = resources
    }

    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<BitmapDrawable>? {
        // The stored source is cast to Resources, so transcoding works only on an instance built
        // with non-null Resources. An instance built from an AccountRepository fails this cast.
        return if (resource == null) null else ResourceWrapper.obtain(source as Resources, resource)
    }
}
