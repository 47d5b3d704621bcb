package resources

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

// Loads the fonts of res/font for the screens (charts, terms text, dialog titles).
object ResourceHelper {
    @JvmStatic fun getFont(id: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, id)

    @JvmStatic fun typeface(id: Int, context: Context): Typeface? = getFont(id, context)

    @JvmStatic fun loadFont(id: Int, context: Context): Typeface? = getFont(id, context)

    @JvmStatic fun getFontFamily(id: Int, context: Context): Typeface? = getFont(id, context)
}
