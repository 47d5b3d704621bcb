/*
 * Maps a Uri option to a File when it has no scheme or the file scheme, is not excluded by
 * UriUtils, and has a path with a slash and at least one segment; any other Uri gives null.
 */
package app.uri

import android.content.ContentResolver
import app.fetch.FetchContext
import app.util.UriUtils
import android.net.Uri
import java.io.File

class FileUriResolver : UriResolver {
    override fun resolve(options: Any?, fetchContext: FetchContext): Any? {
        val uri = options as Uri
        val path =
            if (!UriUtils.isExcludedUri(uri) &&
                (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
                (uri.path ?: "").contains('/') &&
                uri.pathSegments.firstOrNull() != null
            ) {
                // Dropping the scheme keeps it out of the File path.
                val fileUri =
                    if (uri.scheme != null) {
                        uri.buildUpon().scheme(null).build()
                    } else {
                        uri
                    }
                File(fileUri.toString())
            } else {
                null
            }
        return path
    }
}
