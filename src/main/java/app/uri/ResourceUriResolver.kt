/*
 * Rewrites android.resource URIs of the form package/type/name into the id form package/id by
 * looking up the name in that package's resources; for example, pkg/drawable/icon calls
 * getIdentifier("icon", "drawable", "pkg"). Any other Uri yields null, and a name that resolves to
 * 0 fails the check with IllegalStateException.
 */
package app.uri

import android.content.ContentResolver
import app.fetch.FetchContext
import android.net.Uri

class ResourceUriResolver : UriResolver {
    override fun resolve(options: Any?, fetchContext: FetchContext): Any? {
        val uri = options as Uri
        if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            if (!uri.authority.isNullOrBlank() && uri.pathSegments.size == 2) {
                val packageName = uri.authority ?: ""
                val resources = fetchContext.context.packageManager.getResourcesForApplication(packageName)
                val path0 = uri.pathSegments[0]
                val path1 = uri.pathSegments[1]
                val identifier = resources.getIdentifier(path1, path0, packageName)
                check(identifier != 0) { "Invalid android.resource URI: $uri" }
                return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${identifier}")
            }
        }
        return null
    }
}
