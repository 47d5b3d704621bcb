package files

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.mivotor.invoices.R
import app.ext.randomUuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class BitmapShareHelper(private val ctx: Context) {

    suspend fun saveBitmapToCache(bitmap: Bitmap): Uri {
        // File creation and compression run on the IO dispatcher, keeping disk work off the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            val cacheDir = File(ctx.cacheDir.toString(), "cache")

            if (!cacheDir.exists()) {
                cacheDir.mkdir()
            }

            // The file takes a .jpg name while the bytes are written as PNG, which ignores the
            // quality value of 80.
            val fileName = "${randomUuid()}.jpg"
            val imageFile = File(cacheDir, fileName)

            FileOutputStream(imageFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
            }

            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            FileProvider.getUriForFile(
                ctx,
                ctx.getString(R.string.file_provider),
                imageFile
            )
        }
    }
}
