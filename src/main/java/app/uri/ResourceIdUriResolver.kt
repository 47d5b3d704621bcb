package app.uri

import android.content.ContentResolver
import app.fetch.FetchContext
import android.content.res.Resources
import android.net.Uri

/**
 * Turns a numeric resource id into an android.resource Uri under this app's package, or null if
 * the id is unknown.
 */
class ResourceIdUriResolver : UriResolver {
    override fun resolve(options: Any?, fetchContext: FetchContext): Any? {
        val context = fetchContext.context
        val resId = (options as Number).toInt()
        return try {
            // Throws NotFoundException for an unknown id, caught below.
            if (context.resources.getResourceEntryName(resId) == null) return null
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
