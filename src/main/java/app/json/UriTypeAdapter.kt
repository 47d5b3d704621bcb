package app.json

import android.net.Uri
import app.network.UriDeserializer
import app.network.UriSerializer
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer

/**
 * Gson adapter for Uri: written and read as its string form.
 */
class UriTypeAdapter : JsonSerializer<Uri> by UriSerializer(), JsonDeserializer<Uri> by UriDeserializer()
