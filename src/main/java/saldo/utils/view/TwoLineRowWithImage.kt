/*
 * Shows an icon, an image and a nested TwoLineRowSimple, taking its own XML attributes for the
 * icon and for the four strings of the inner row. Texts are passed on to the inner row, whose
 * setters keep its content description current. The icon and the image are set later by value
 * type. A Uri image is loaded asynchronously through Glide, while the other types are set at once.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import saldo.utils.extensions.doLongPressConsumingDebounce

@Suppress("unused")
class TwoLineRowWithImage @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    LinearLayoutCompat(context, attr, 0) {

    private val imageView: ImageView
    private val iconView: ImageView
    private val twoLineRow: TwoLineRowSimple

    init {
        inflate(context, R.layout.two_line_row_with_image, this)

        iconView = findViewById(R.id.ivIcon)
        twoLineRow = findViewById(R.id.imageRowText)
        imageView = findViewById(R.id.ivImage)

        context
            .obtainStyledAttributes(attr, R.styleable.TwoLineRowWithImage)
            .apply {
                // getDrawable gives null when the attribute is absent, which clears the icon
                // without changing its visibility.
                iconView.setImageDrawable(getDrawable(R.styleable.TwoLineRowWithImage_icon))

                // These override whatever the inner row read from its own attributes. The inner
                // row rebuilds its description on the text and secondaryText assignments, so each
                // rebuild sees only the hints set before it.
                twoLineRow.text = getString(R.styleable.TwoLineRowWithImage_text)
                twoLineRow.hint = getString(R.styleable.TwoLineRowWithImage_hint)
                twoLineRow.secondaryText = getString(R.styleable.TwoLineRowWithImage_secondaryText)
                twoLineRow.secondaryHint = getString(R.styleable.TwoLineRowWithImage_secondaryHint)

                recycle()
            }
    }

    fun <T> setIcon(icon: T) {
        iconView.apply {
            // A null icon hides the view, and any type other than Int, Drawable or Bitmap throws.
            visibility = if (icon != null) View.VISIBLE else View.GONE
            icon?.let {
                when (it) {
                    is Int -> this.setImageResource(it)

                    is Drawable -> this.setImageDrawable(it)

                    is Bitmap -> this.setImageBitmap(it)

                    else -> {
                        throw RuntimeException("icon class is unsupported: ${it.javaClass}")
                    }
                }
            }
        }
    }

    // A Uri is loaded through Glide, with the placeholder shown while loading and on failure.
    fun <T> setImage(value: T, placeholder: Drawable?) {
        imageView.apply {
            visibility = if (value != null) View.VISIBLE else View.GONE
            value?.let {
                when (it) {
                    is Int -> this.setImageResource(it)

                    is Drawable -> this.setImageDrawable(it)

                    is Bitmap -> this.setImageBitmap(it)

                    is Uri -> {
                        // Glide.with on this view ties the request to the lifecycle of the screen
                        // holding it, and dontAnimate shows the result without a crossfade.
                        Glide.with(this@TwoLineRowWithImage)
                            .load(it)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .dontAnimate()
                            .apply(RequestOptions())
                            .placeholder(placeholder)
                            .error(placeholder)
                            .into(this)
                    }

                    else -> {
                        throw RuntimeException("icon class is unsupported: ${it.javaClass}")
                    }
                }
            }
        }
    }

    fun setOnClickImage(action: () -> Unit) {
        imageView?.doLongPressConsumingDebounce(500) {
            action.invoke()
        }
    }

    fun setSecondaryText(text: CharSequence?) {
        // The inner row's setter also rebuilds its content description. The text is passed as a
        // string, so spans are dropped.
        twoLineRow.secondaryText = text?.toString()
    }

    fun setText(text: CharSequence?) {
        twoLineRow.text = text?.toString()
    }
}
