/*
 * Shows a row with an icon, a primary text and a separate image, set up once from XML attributes.
 * An image given in XML goes through setImage, which also controls whether the image view is
 * visible. Later images can come from several source types, with a Uri loaded through Glide.
 * Disabling the row fades and disables every child.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class OneLineRowWithImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0) {

    private val primaryText: TextView
    private val imageView: ImageView

    init {
        View.inflate(context, 2131558790, this)

        val iconView: ImageView = findViewById(R.id.ivIcon)
        primaryText = findViewById(R.id.tvPrimaryText)
        imageView = findViewById(R.id.ivImage)

        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.OneLineRowWithImage)

        val icon: Drawable? = ta.getDrawable(R.styleable.OneLineRowWithImage_icon)
        // Set even when the attribute is missing, so a null drawable clears the layout's icon.
        iconView.setImageDrawable(icon)

        val text = ta.getString(R.styleable.OneLineRowWithImage_text)
        if (text != null) primaryText.text = text

        val hint = ta.getString(R.styleable.OneLineRowWithImage_hint)
        if (hint != null) primaryText.setHint(hint)

        val image: Drawable? = ta.getDrawable(R.styleable.OneLineRowWithImage_image)
        // setImage is only called when the attribute is set, so without it the image view keeps
        // the visibility set by the layout.
        if (image != null) setImage(image)

        // -1 means unset for both colours here.
        val iconTint = ta.getColor(R.styleable.OneLineRowWithImage_iconTint, -1)
        if (iconTint != -1) iconView.imageTintList = ColorStateList.valueOf(iconTint)

        val textColor = ta.getColor(R.styleable.OneLineRowWithImage_textColor, -1)
        if (textColor != -1) primaryText.setTextColor(textColor)

        ta.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        // Children get alpha 0.4 when disabled and 1 when enabled.
        val alpha = if (enabled) 1f else 0.4f
        val childCount = childCount
        for (i in 0..childCount) {
            getChildAt(i)?.run {
                this.alpha = alpha
                this.isEnabled = enabled
            }
        }
        super.setEnabled(enabled)
    }

    fun setText(value: CharSequence?) { primaryText.text = value }

    fun setText(resId: Int) { primaryText.setText(resId) }

    /**
     * T is checked at runtime. Null hides the view but keeps the previous image, and an
     * unsupported type throws after the view has already been made visible.
     */
    fun <T> setImage(image: T?) {
        imageView.visibility = if (image == null) GONE else VISIBLE
        // A Uri is loaded by Glide tied to this view, centre-cropped, cached with
        // DiskCacheStrategy.ALL and shown without a fade. The other types are set on the view at
        // once.
        when (image) {
            null -> {}
            is Int -> imageView.setImageResource(image)
            is Drawable -> imageView.setImageDrawable(image)
            is Bitmap -> imageView.setImageBitmap(image)
            is Uri -> Glide.with(this)
                .load(image)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView)
            else -> throw RuntimeException("icon class is unsupported: ${image.javaClass}")
        }
    }

}
