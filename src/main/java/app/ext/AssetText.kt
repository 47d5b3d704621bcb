@file:JvmName("AssetText")
package app.ext

import android.content.Context

/** The text of an asset file, read as UTF-8. */
fun readAssetText(context: Context, name: String): String =
    context.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }
