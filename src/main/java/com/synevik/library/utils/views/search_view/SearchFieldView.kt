/*
 * A search input widget: a frame that inflates a bound layout holding a text field, left and right
 * icons, a clear icon and an input card, configurable from XML attributes or setters. Each
 * constructor runs initViews to install listeners and the default IME action and input type; the
 * attribute-taking constructors then call applyAttributes, so XML values override those defaults.
 * Typed text passes through two watchers: one toggles the clear icon via the companion's
 * updateClearButton, the other debounces and forwards the text to afterTextChangedListener. The
 * clear icon and right icon swap places through a shared pair of animators, and
 * iconsVisibilityType decides which icon setIcon and setIconTint act on.
 */
package com.synevik.library.utils.views.search_view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.simple.invoice.maker.R
import i9.ActionClickListener
import m9.FocusChangeListener
import app.ui.bindings2.ViewClickListener
import app.databinding.SearchFieldBinding
import pg.DebounceTextWatcher
import y8.SearchFieldStyleable

@SuppressLint("CustomViewStyleable")
internal class SearchFieldView : FrameLayout {

    companion object SearchFieldViewDefaults {

        const val DEFAULT_VALUE = 0

        /**
         * The clear button is shown only while the field is focused and holds at least one
         * character; the focus state is then forwarded to onFocusChangedListener, if one is set.
         */
        fun onFocusChanged(searchField: SearchFieldView, view: View, hasFocus: Boolean) {
            searchField.setClearButtonVisible(hasFocus && searchField.binding.text.text?.isNotEmpty() == true)
            searchField.onFocusChangedListener?.invoke(hasFocus)
        }

        /**
         * Gates the requested visibility on focus, so text changed while the field is unfocused,
         * for example by setText, never reveals the clear icon.
         */
        fun updateClearButton(view: SearchFieldView, visible: Boolean) {
            view.setClearButtonVisible((view.binding.text.hasFocus() && visible))
        }

    }

    private val binding: SearchFieldBinding =
        SearchFieldBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last state passed to setClearButtonVisible; lets a repeated request for the same state
     * return early instead of restarting the animators.
     */
    private var clearButtonVisible = false

    /**
     * Both animators are retargeted on every toggle, so the same pair serves the show and hide
     * transitions.
     */
    private val outAnimator: Animator = AnimatorInflater
        .loadAnimator(context, R.animator.out_animation)

    private val inAnimator: Animator = AnimatorInflater
        .loadAnimator(context, R.animator.in_animation)

    // 0 = left icon, 1 = right icon, 2 = both
    private var iconsVisibilityType = 2

    private var showSearchIcon: Boolean = false

    private var showIcons: Boolean = false

    private var onSearchClick: (() -> Unit)? = null

    /**
     * Resolves to the left icon only when iconsVisibilityType is 0; for 1, 2 or any other value it
     * is the right icon.
     */
    private val icon: ImageView
        get() = if (iconsVisibilityType == 0) binding.iconLeft else binding.iconRight

    private fun setClearButtonVisible(value: Boolean) {
        // No-op when the state is unchanged, or when the input type is exactly text plus password
        // variation; other input type combinations still toggle.
        if (clearButtonVisible == value ||
            binding.text.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        ) return
        clearButtonVisible = value
        val clearIcon = binding.iconClear
        val icon = binding.iconRight
        // Hiding plays the out animation on the clear icon and the in animation on the right icon;
        // showing does the reverse, so the clear icon takes the right icon's place while visible.
        if (!value) {
            outAnimator.setTarget(clearIcon)
            inAnimator.setTarget(icon)
        } else {
            outAnimator.setTarget(icon)
            inAnimator.setTarget(clearIcon)
        }
        outAnimator.start()
        inAnimator.start()
    }

    private fun setHintStr(value: String?) {
        binding.text.hint = value
    }

    private fun setTextStr(value: String?) {
        binding.text.setText(value)
    }

    var editorActionListener: TextView.OnEditorActionListener? = null
        set(value) {
            // Only a non-null value is installed on the text field, though the backing field
            // stores whatever is assigned.
            if (value != null) binding.text.setOnEditorActionListener(value)
            field = value
        }

    var onLeftIconClick: (() -> Unit)? = null
        set(value) {
            if (value != null) binding.iconLeft.setOnClickListener(ActionClickListener(value, 2))
            field = value
        }

    var onRightIconClick: (() -> Unit)? = null
        set(value) {
            if (value != null) binding.iconRight.setOnClickListener(ActionClickListener(value, 1))
            field = value
        }

    var onClearIconClick: (() -> Unit)? = null

    var afterTextChangedListener: ((String) -> Unit)? = null
    var onFocusChangedListener: ((Boolean) -> Unit)? = null
    var onInputClickListener: (() -> Unit)? = null

    /**
     * Also clears the inner text field, which holds the actual input focus, so its focus listener
     * sees the loss.
     */
    override fun clearFocus() {
        super.clearFocus()
        binding.text.clearFocus()
    }

    fun applyAttributes(attr: AttributeSet?) {
        context?.obtainStyledAttributes(attr, SearchFieldStyleable.SearchFieldView)?.apply {
            val attrCount = this.indexCount
            // The guard keeps getIndex(0) from running when no attribute is set; the loop then
            // reads positions 0 up to attrCount minus one, breaking after the last.
            if (attrCount > 0) {
                var i = 0
                while (true) {
                    val attrIndex = getIndex(i++)
                    // Indices into the SearchFieldView styleable
                    when (attrIndex) {
                        3 -> setHintStr(this.getString(attrIndex))
                        // setIcon goes through icon, so it acts on whichever side
                        // iconsVisibilityType selects when this index is handled; with the initial
                        // value 2 that is the right icon.
                        14 ->
                            setIcon(this.getResourceId(attrIndex, -1))
                        11 ->
                            setIconLeft(this.getResourceId(attrIndex, -1))
                        12 ->
                            setIconRight(this.getResourceId(attrIndex, -1))
                        2 ->
                            setTextStr(this.getString(attrIndex))
                        7 ->
                            binding.text.imeOptions = this.getInt(attrIndex, EditorInfo.IME_ACTION_SEARCH)
                        // Read as a colour resource ID rather than a colour value, then resolved
                        // against the view's resources; falls back to darker_gray.
                        1 ->
                            setIconTint(
                                ResourcesCompat.getColor(
                                    this@SearchFieldView.context.resources,
                                    this.getResourceId(
                                        attrIndex,
                                        android.R.color.darker_gray
                                    ),
                                    null
                                )
                            )
                        0 ->
                            setTextColor(this.getColor(attrIndex, Color.GRAY))
                        10 ->
                            setHintColor(this.getColor(attrIndex, Color.GRAY))
                        13 -> {
                            val iconsVisibilityType = this.getInt(attrIndex, 2)
                            setIconsVisibilityType(iconsVisibilityType)
                            // Visibility follows the type directly: 0 shows only the left icon, 1
                            // only the right, 2 both, and any other value hides both.
                            binding.iconRight.visibility = if (iconsVisibilityType == 1 || iconsVisibilityType == 2) View.VISIBLE else View.GONE
                            binding.iconLeft.visibility = if (iconsVisibilityType == 0 || iconsVisibilityType == 2) View.VISIBLE else View.GONE
                        }
                        4 ->
                            binding.text.maxLines = this.getInt(attrIndex, 1)
                        // Replaces the TYPE_CLASS_TEXT default set in initViews; an XML value
                        // equal to text plus password variation also stops the clear button from
                        // toggling.
                        6 ->
                            binding.text.inputType = this.getInt(attrIndex, InputType.TYPE_NULL)
                        5 -> {
                            // A negative or missing length leaves the filters untouched; a value
                            // such as 20 replaces all existing filters with a single 20-character
                            // limit.
                            val maxLength = this.getInt(attrIndex, -1)
                            if (maxLength >= 0) {
                                binding.text.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                            }
                        }
                        9 -> {
                            // Only the value 1 switches the typeface; any other value keeps the
                            // current one.
                            if (this.getInt(attrIndex, 0) == 1) {
                                binding.text.typeface = ResourcesCompat.getFont(context, R.font.open_sans_regular)
                            }
                        }
                    }

                    if (i >= attrCount) break
                }
            }
            // Recycled once after the loop, whether or not any attribute was read.
            this.recycle()
        }
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // initViews runs first so the IME action and input type read from XML override its
        // defaults.
        initViews()
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
        applyAttributes(attrs)
    }

    private fun initViews() {
        binding.iconClear.setOnClickListener(ViewClickListener(this, 0))
        binding.text.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.text.inputType = InputType.TYPE_CLASS_TEXT
        binding.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Blank text such as spaces counts as empty here, while onFocusChanged only checks
                // for an empty field.
                updateClearButton(
                    this@SearchFieldView,
                    (!s.isNullOrBlank())
                )
            }
        })
        // Debounced with a time of 500; the action rereads the field's current text and skips
        // lengths 1 and 2, so "ab" is dropped while "" and "abc" reach afterTextChangedListener.
        binding.text.addTextChangedListener(
            DebounceTextWatcher(
                time = 500,
                action = {
                    val text = binding.text.text.toString()
                    if (!(1..2).contains(text.length)) {
                        afterTextChangedListener?.invoke(text)
                    }
                }
            )
        )
        binding.text.onFocusChangeListener = FocusChangeListener(this)
        binding.inputCard.setOnClickListener(ViewClickListener(this, 1))
    }

    fun getText(): String? {
        return binding.text.text?.toString()
    }

    fun getIconsVisibilityType(): Int = iconsVisibilityType

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Shrinks this view's own margins by the card's margins, clamped at zero: a start margin
        // of 16 against a card start margin of 12 becomes 4, while 8 against 12 becomes 0. The
        // cast requires the parent to supply margin layout params.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        val cardLayoutParams = binding.inputCard.layoutParams as LayoutParams
        layoutParams.setMargins(
            (layoutParams.marginStart - cardLayoutParams.marginStart).coerceAtLeast(0),
            (layoutParams.topMargin - cardLayoutParams.topMargin).coerceAtLeast(0),
            (layoutParams.marginEnd - cardLayoutParams.marginEnd).coerceAtLeast(0),
            (layoutParams.bottomMargin - cardLayoutParams.bottomMargin).coerceAtLeast(0)
        )
    }

    fun setHintColor(@ColorInt color: Int) {
        binding.text.setHintTextColor(color)
    }

    fun setIcon(@DrawableRes iconSrc: Int) {
        with(icon) {
            setImageResource(iconSrc)
            // -1 is the sentinel for no icon and hides the view; any other ID shows it.
            visibility = if (iconSrc != -1) View.VISIBLE else View.GONE
        }
    }

    fun setIconClearTint(@ColorInt color: Int) {
        binding.iconClear.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    fun setIconLeft(@DrawableRes iconSrc: Int) {
        binding.iconLeft.run {
            setImageResource(iconSrc)
            visibility = if (iconSrc != -1) View.VISIBLE else View.GONE
        }
    }

    fun setIconLeftTint(@ColorInt color: Int) {
        binding.iconLeft.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    fun setIconRight(@DrawableRes iconSrc: Int) {
        binding.iconRight.run {
            setImageResource(iconSrc)
            visibility = if (iconSrc != -1) View.VISIBLE else View.GONE
        }
    }

    fun setIconRightTint(@ColorInt color: Int) {
        binding.iconRight.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    fun setIconTint(@ColorInt color: Int) {
        // Tints the left or right icon depending on iconsVisibilityType, the same choice setIcon
        // makes.
        icon.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    fun setIconsVisibilityType(m: Int) {
        // Only stores the value; it changes which view icon resolves to but not the icons'
        // visibility, which applyAttributes sets separately.
        iconsVisibilityType = m
    }

    fun setInputBackgroundColor(@ColorInt color: Int) {
        binding.inputCard.setCardBackgroundColor(color)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.text.setTextColor(color)
    }

    fun setHint(hint: String?) = setHintStr(hint)

    /**
     * Resolves the string resource through the view's context before setting it as the hint.
     */
    fun setHint(@StringRes hint: Int) = setHintStr(context.getString(hint))

    fun setText(string: String?) = setTextStr(string)
}
