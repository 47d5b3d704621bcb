/*
 * Parses the string option straight into a Uri, with no checks.
 */
package app.uri

import app.fetch.FetchContext
import android.net.Uri

class StringUriResolver : UriResolver {
    override fun resolve(options: Any?, fetchContext: FetchContext): Any? {
        val string = options as String
        return Uri.parse(string)
    }
}
