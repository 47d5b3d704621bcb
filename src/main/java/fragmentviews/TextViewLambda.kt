/*
 * Lambda that creates a new plain TextView for the context on each call.
 */
package fragmentviews

import android.content.Context
import android.widget.TextView

class TextViewLambda(private val context: Context) : () -> Any {
    override fun invoke(): Any = TextView(context)
}
