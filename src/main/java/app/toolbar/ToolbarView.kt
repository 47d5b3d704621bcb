/*
 * An abstract FrameLayout that inflates a shared toolbar layout, with a back button, a title, a
 * badge and an action shown as an icon or as text, and configures each part from styled attributes
 * whose styleable array the subclass supplies. Construction reads those attributes, runs the setup
 * steps in a fixed order, then routes clicks to three replaceable callbacks. After construction,
 * public setters change text, icons, tint, elevation, enabled state and visibility.
 * setActionVisibility depends on the actionMode recorded during setup. Each size change installs a
 * rectangular outline matching the view's new bounds.
 */
package app.toolbar

import com.mivotor.invoices.R
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.ext.resolveDrawable
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClick
import com.google.android.material.button.MaterialButton

@Suppress("LeakingThis")
abstract class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup resolves on first access, so none may be read before the layout is inflated in
     * init.
     */
    private val root: View by lazy { findViewById(R.id.root) }
    private val toolbarTextContainer: View by lazy { findViewById(R.id.toolbarTextContainer) }
    private val tvToolbarText: AppCompatTextView by lazy { findViewById(R.id.tvToolbarText) }
    private val badge: AppCompatImageView by lazy { findViewById(R.id.badge) }
    private val btnBackIcon: AppCompatImageView by lazy { findViewById(R.id.btnBackIcon) }
    private val btnActionText: MaterialButton by lazy { findViewById(R.id.btnActionText) }
    private val btnActionIcon: AppCompatImageView by lazy { findViewById(R.id.btnActionIcon) }

    /**
     * Used only as the back icon when backIconMode is 0 and no backIconDrawable attribute is
     * given.
     */
    private val defaultBackIcon: Drawable? by lazy { context.resolveDrawable(R.drawable.ic_left_arrow) }

    /**
     * The click listeners set in init call these properties at click time, so assigning a new
     * lambda after construction takes effect without rewiring.
     */
    var onBackButtonClicked: (() -> Unit) = {}
    var onTextClicked: (() -> Unit) = {}
    var onActionButtonClicked: (() -> Unit) = {}

    // 0 = icon, 1 = text, 2 = hidden; read from the style attributes
    var actionMode: Int = 0

    /**
     * Order matters: initStyle gives the styleable first, then the layout is inflated so the lazy
     * lookups resolve, then the attributes are applied and recycled last.
     */
    init {
        val styleAttributes =
            context.obtainStyledAttributes(attrs, initStyle())
        inflate(context, R.layout.view_toolbar, this)
        setupView(styleAttributes)

        toolbarTextContainer.setOnSafeClick { onTextClicked() }
        btnBackIcon.setOnSafeClick { onBackButtonClicked() }
        btnActionIcon.setOnSafeClick { onActionButtonClicked() }
        btnActionText.setOnSafeClick { onActionButtonClicked() }

        styleAttributes.recycle()
    }

    /**
     * Called from the superclass constructor, before the subclass's own property initializers have
     * run, so an implementation must not depend on subclass state.
     */
    abstract fun initStyle(): IntArray

    /**
     * The outline is rebuilt on every size change because RectOutlineProvider stores a fixed width
     * and height rather than reading the view's size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh
        )
        val rectOutlineProvider = RectOutlineProvider().apply {
            width = w
            height = h
        }
        outlineProvider = rectOutlineProvider
    }

    //--------------------------------public methods----------------------------------
    fun setActionIcon(@DrawableRes icon: Int) {
        setActionIcon(context.resolveDrawable(icon))
    }

    fun setActionText(@StringRes stringRes: Int) {
        setActionText(context.getString(stringRes))
    }

    fun setBackIcon(@DrawableRes icon: Int) {
        setBackIcon(context.resolveDrawable(icon))
    }

    fun setBadgeIcon(@DrawableRes icon: Int) {
        setBadgeIcon(context.resolveDrawable(icon))
    }

    fun setToolbarText(@StringRes stringRes: Int) {
        setToolbarText(context.getString(stringRes))
    }

    /**
     * Re-lays out the title view, not the action button.
     */
    fun setActionText(text: CharSequence?) {
        btnActionText.text = text
        tvToolbarText.requestLayout()
    }

    fun setToolbarText(text: CharSequence?) {
        tvToolbarText.text = text
        // Null or empty text hides the whole title container, the same rule setupText applies at
        // construction.
        toolbarTextContainer.isVisible = text.isNullOrEmpty().not()
        tvToolbarText.requestLayout()
    }

    fun setActionIcon(icon: Drawable?) {
        btnActionIcon.setImageDrawable(icon)
    }

    fun setBackIcon(icon: Drawable?) {
        btnBackIcon.setImageDrawable(icon)
    }

    fun setBadgeIcon(icon: Drawable?) {
        // Passing null hides the badge; any drawable shows it.
        badge.isVisible = icon != null
        badge.setImageDrawable(icon)
    }

    /**
     * Null removes any tint. A colour is applied through ImageView.setColorFilter, which uses
     * SRC_ATOP.
     */
    fun setBadgeIconColor(@ColorInt color: Int?) {
        if (color == null) badge.clearColorFilter()
        else badge.setColorFilter(color)
    }

    /**
     * The value is in pixels.
     */
    fun setToolbarElevation(elevation: Int) {
        ViewCompat.setElevation(this, elevation.toFloat())
    }

    /**
     * Both buttons change together, whichever one is visible. A disabled button takes the second
     * colour of createColorStateList when that list was applied.
     */
    fun setActionEnabled(enabled: Boolean) {
        btnActionIcon.isEnabled = enabled
        btnActionText.isEnabled = enabled
    }

    fun setBackVisibility(visible: Boolean) {
        btnBackIcon.isVisible = visible
    }

    /**
     * Uses the actionMode read at construction. Any mode other than 0 or 1 hides both buttons even
     * when visible is true, so mode 2 with true still shows nothing.
     */
    fun setActionVisibility(visible: Boolean) {
        when (actionMode) {
            // text
            1 -> {
                btnActionIcon.isVisible = false
                btnActionText.isVisible = visible
            }

            // icon
            0 -> {
                btnActionIcon.isVisible = visible
                btnActionText.isVisible = false
            }

            else -> {
                btnActionIcon.isVisible = false
                btnActionText.isVisible = false
            }
        }
    }


    //--------------------------------private methods-----------------------------

    private fun setupRoot(styleAttributes: TypedArray) {
        // hasValue separates an unset attribute from a colour of 0, so a transparent colour can be
        // set explicitly. When the attribute is unset, the layout's background stays.
        val rootBackground: Int? = if (styleAttributes.hasValue(
                R.styleable.ToolbarView_rootBgColor
            )
        ) styleAttributes.getColor(
            R.styleable.ToolbarView_rootBgColor,
            0
        ) else null
        rootBackground?.let { root.setBackgroundColor(it) }
    }


    private fun setupBackButton(styleAttributes: TypedArray) {
        // Defaults to 1, so the back button is hidden unless the style sets backIconMode to 0.
        // Other values leave the layout's visibility unchanged.
        val backButtonMode = styleAttributes.getInt(
            R.styleable.ToolbarView_backIconMode,
            1
        )

        when (backButtonMode) {
            // hidden
            1 -> {
                btnBackIcon.visibility = GONE
            }

            // icon
            0 -> {
                // Falls back to ic_left_arrow when the style names no drawable.
                val buttonIcon =
                    styleAttributes.getDrawable(
                        R.styleable.ToolbarView_backIconDrawable
                    ) ?: defaultBackIcon
                val buttonTintOnStart: Int? = if (styleAttributes.hasValue(
                        R.styleable.ToolbarView_backButtonTint
                    )
                ) styleAttributes.getColor(R.styleable.ToolbarView_backButtonTint, 0) else null

                val colorTint = styleAttributes.getInt(R.styleable.ToolbarView_backIconColor, 0)

                btnBackIcon.visibility = VISIBLE
                btnBackIcon.setImageDrawable(buttonIcon)

                // An explicit backButtonTint takes priority over backIconColor. Without it, a
                // backIconColor equal to DEFAULT_STATE, which is also its default, applies the
                // value resolved from colorOnPrimary.
                if (buttonTintOnStart != null)
                    btnBackIcon.setColorFilter(buttonTintOnStart)
                else when (colorTint) {
                    DEFAULT_STATE -> {
                        btnBackIcon.setColorFilter(resolveThemeResourceId(R.attr.colorOnPrimary, context))
                    }

                    DEFAULT_STATE -> {
                        btnBackIcon.clearColorFilter()
                    }
                }
            }
        }
    }


    private fun setupText(styleAttributes: TypedArray) {
        // Null when the attribute is unset, which hides the title container below.
        val titleText = styleAttributes.getString(R.styleable.ToolbarView_toolbarText)

        val titleTextColor = if (styleAttributes.hasValue(
                R.styleable.ToolbarView_toolbarTextColor
            )
        ) styleAttributes.getColor(R.styleable.ToolbarView_toolbarTextColor, 0) else null

        tvToolbarText.text = titleText
        titleTextColor?.let { tvToolbarText.setTextColor(it) }
        toolbarTextContainer.isVisible = titleText.isNullOrEmpty().not()
    }

    private fun setupBadge(styleAttributes: TypedArray) {
        val badgeIcon = styleAttributes.getDrawable(
            R.styleable.ToolbarView_badgeIcon
        )
        // With no icon the badge is hidden, and the early return skips reading the tint.
        badge.isVisible = badgeIcon != null
        if (badgeIcon == null) return

        // Any failure while reading or applying the tint is swallowed, and the icon is still set
        // below without that tint.
        try {
            val badgeTintColor = if (styleAttributes.hasValue(
                    R.styleable.ToolbarView_badgeIconColor
                )
            ) styleAttributes.getColor(R.styleable.ToolbarView_badgeIconColor, 0) else null

            badgeTintColor?.let {
                badge.setColorFilter(it)
            }

        } catch (e: Throwable) {
        }

        badge.setImageDrawable(badgeIcon)
    }

    private fun setupActionButton(styleAttributes: TypedArray) {
        // Defaults to 2, so the action is hidden unless the style picks icon or text.
        actionMode = styleAttributes.getInt(R.styleable.ToolbarView_actionButtonMode, 2)
        val actionTextColor: Int? = if (styleAttributes.hasValue(
                R.styleable.ToolbarView_actionButtonTextColor
            )
        ) styleAttributes.getColor(R.styleable.ToolbarView_actionButtonTextColor, 0) else null

        val actionColorMode = styleAttributes.getInt(
            R.styleable.ToolbarView_actionButtonTextColorMode,
            DEFAULT_STATE
        )

        // An explicit actionButtonTextColor wins. Otherwise, a mode equal to DEFAULT_STATE, also
        // the default, uses colorPrimary; any other mode gives null. With no colour attributes
        // set, the result is the colorPrimary list.
        val buttonTextColorStateList = when {
            actionTextColor != null -> createColorStateList(actionTextColor)
            actionColorMode == DEFAULT_STATE -> {
                createColorStateList(
                    resolveThemeResourceId(
                        R.attr.colorPrimary,
                        context
                    )
                )
            }
            else -> null
        }

        // Modes 2 and 0 return early, so actionEnabled is read only in text mode or for unknown
        // modes; in icon mode both buttons keep their layout enabled state.
        when (actionMode) {
            // hidden
            2 -> {
                btnActionText.isVisible = false
                btnActionIcon.isVisible = false
                return
            }
            // icon
            0 -> {
                btnActionText.isVisible = false
                btnActionIcon.isVisible = true
                val buttonIcon = styleAttributes.getDrawable(R.styleable.ToolbarView_actionIconResource)
                btnActionIcon.setImageDrawable(buttonIcon)

                // The icon reuses the text colour list as its image tint, so it also changes
                // colour when disabled.
                buttonTextColorStateList?.let{
                    ImageViewCompat.setImageTintList(btnActionIcon, it)
                }
                return
            }
            // text
            1 -> {
                btnActionIcon.isVisible = false
                btnActionText.isVisible = true
                val buttonText = styleAttributes.getString(R.styleable.ToolbarView_actionText)
                btnActionText.text = buttonText
                // In text mode a null list leaves the button's layout text colour as is.
                buttonTextColorStateList?.let { btnActionText.setTextColor(it) }
            }
        }

        // Defaults to true, so the action is enabled unless the style turns it off.
        val isEnabled = styleAttributes.getBoolean(R.styleable.ToolbarView_actionEnabled,true)
        setActionEnabled(isEnabled)
    }

    /**
     * setupActionButton must run for actionMode to hold the styled value; until then it keeps its
     * initial 0.
     */
    private fun setupView(styleAttributes: TypedArray) {
        setupRoot(styleAttributes)
        setupBackButton(styleAttributes)
        setupText(styleAttributes)
        setupBadge(styleAttributes)
        setupActionButton(styleAttributes)

    }

    /**
     * States are matched in order. An enabled view gets the given colour, and a disabled one gets
     * the value resolved from colorOnWarning.
     */
    private fun createColorStateList(@ColorInt color: Int) = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled),
        ),
        intArrayOf(color, resolveThemeResourceId(R.attr.colorOnWarning, context))
    )

    /**
     * The rectangle starts at the view's origin and uses the stored size. Left at the 0 defaults,
     * it gives an empty outline.
     */
    class RectOutlineProvider : ViewOutlineProvider() {

        var width: Int = 0
        var height: Int = 0

        override fun getOutline(view: View?, outline: Outline) {
            outline.setRect(
                0, 0, width, height
            )
        }
    }

    companion object {
        /**
         * Default for the backIconColor and actionButtonTextColorMode attributes, and the value
         * that selects theme-derived colours for them.
         */
        const val DEFAULT_STATE = 0
    }
}
