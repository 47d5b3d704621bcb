/*
 * Renders one chat message as a vertical stack of child views, one per message part, with a 12dp
 * transparent gap between children and equal padding on all sides. Callers set author first, then
 * call applyTheme, which copies that author's colors into the markdown color fields and keeps the
 * ThemeController. setParts then rebuilds every child from a MessagePart list, choosing a part
 * view by subtype and passing it the stored typeface, listeners, theme and colors. Markdown parts
 * also get link detection, emoji-only sizing and regex spans. onMeasure caps the width at a
 * fraction of maxWidth, or of the display width when maxWidth is unset.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.simple.invoice.maker.R
import drawables.DrawableBuilder
import fonts.FontLoader
import kotlin.math.roundToInt
import kotlin.ranges.IntRange
import listeners.HcMessageListener
import markdown.LinkComparator
import markdown.LinkMatcher
import markdown.LinkMovement
import markdown.LinkParser
import markdown.MarkdownStyle
import messageparts.MessagePart
import messageparts.MessagePart.ArticleMessagePart
import messageparts.MessagePart.CodeMessagePart
import messageparts.MessagePart.FileMessagePart
import messageparts.MessagePart.LinkMessagePart
import messageparts.MessagePart.LocationMessagePart
import messageparts.MessagePart.MarkdownMessagePart
import messageparts.MessagePart.ParagraphMessagePart
import messageparts.MessagePart.TextMessagePart
import partviews.ArticleView
import partviews.CodeView
import partviews.FileView
import partviews.FormattedTextView
import partviews.LocationView
import partviews.ParagraphsView
import partviews.PlainTextPartView
import partviews.TextPartView
import styleables.SearchFieldStyleable
import themes.ThemeController
import utils.DensityUtils

internal class HcMessageView : LinearLayout {
    /**
     * Pixel sizes for normal text and emoji-only text. readAttributes fills them from dimension
     * resources or from the view's attributes, and they stay 0 when the context passed in is null.
     */
    private var textSize = 0f
    private var emojiSize = 0f
    var typeface: Typeface? = null
    private var defaultTextSize = 0
    private var defaultEmojiSize = 0
    /**
     * Each markdown part in setParts overwrites this, so when there are several markdown parts the
     * last one decides. It chooses emojiSize over textSize for that part's text.
     */
    var onlyEmoji = false
    /**
     * Reference width in pixels for onMeasure; 0 or less means the display width is used instead.
     * Setting it re-runs layout and redraws, but ParagraphsView children only get the value that
     * was current when setParts ran.
     */
    var maxWidth = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    /**
     * Fraction of the reference width a message may take, by default about 0.667. If the product
     * rounds to 0, no cap is applied.
     */
    var maxWidthPercent = 1f / 1.5f
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    /**
     * Stored by applyTheme and handed to each themable part view in setParts, so applyTheme has to
     * run before setParts for children to be themed.
     */
    private var themeController: ThemeController? = null
    private val messageParts = mutableListOf<MessagePart>()
    var textListener: TextListener? = null
    /**
     * Created along with this view; file and article part views receive it.
     */
    val innerListener: InnerListener = HcMessageListener(this)

    /**
     * Picks the author theme in applyTheme and is copied to part views in setParts, so it must be
     * set before both.
     */
    var author = false

    // markdown
    var colorText: Int = Color.BLACK
    /**
     * These stay black until setTheme runs. setParts and setText read them only when they build a
     * MarkdownStyle, so later changes leave existing views as they are.
     */
    var linkColor: Int = Color.BLACK
    var codeColor: Int = Color.BLACK
    var codeBgColor: Int = Color.BLACK
    var quoteBlockColor: Int = Color.BLACK

    /**
     * All four constructors run the same setup: wrap-content layout params, vertical order,
     * dividers only between children, equal padding, then readAttributes. This one passes no
     * attribute set, so only the default sizes apply.
     */
    constructor(context: Context) : super(context) {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        dividerDrawable = createDividerDrawable()
        showDividers = SHOW_DIVIDER_MIDDLE
        setPadding(
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space)
        )
        readAttributes(context, null)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        dividerDrawable = createDividerDrawable()
        showDividers = SHOW_DIVIDER_MIDDLE
        setPadding(
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space)
        )
        readAttributes(context, attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        dividerDrawable = createDividerDrawable()
        showDividers = SHOW_DIVIDER_MIDDLE
        setPadding(
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space)
        )
        readAttributes(context, attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        dividerDrawable = createDividerDrawable()
        showDividers = SHOW_DIVIDER_MIDDLE
        setPadding(
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space),
            resources.getDimensionPixelSize(R.dimen.hc_large_text_space)
        )
        readAttributes(context, attrs)
    }

    /**
     * Builds a 12dp square drawable that serves only as the gap between children. strokeWidth is
     * set after applyDefaults, so any default stroke width from that call is replaced by 0.
     */
    private fun createDividerDrawable(): Drawable {
        val space = DensityUtils.dpToPx(context, 12)
        return DrawableBuilder().apply {
            config.width = space
            config.height = space
            applyDefaults()
            config.strokeWidth = 0
        }.build()
    }

    private fun readAttributes(context: Context?, attributeSet: AttributeSet?) {
        // With no context, the sizes stay 0 and no font is loaded.
        if (context == null) return
        defaultTextSize = resources.getDimensionPixelSize(R.dimen.hc_messages_text_size)
        defaultEmojiSize = resources.getDimensionPixelSize(R.dimen.hc_emoji_text_size)
        textSize = defaultTextSize.toFloat()
        emojiSize = defaultEmojiSize.toFloat()
        // Without attributes, textSize and emojiSize keep the defaults read just above.
        if (attributeSet == null) return
        // Indexes 0, 1 and 2 address entries of SearchFieldStyleable.messageViewAttrs in the order
        // read here: text size, font resource, emoji size. Missing attributes fall back to the
        // defaults, and the typed array is recycled even if a read throws.
        with(context.theme.obtainStyledAttributes(attributeSet, SearchFieldStyleable.messageViewAttrs, 0, 0)) {
            try {
                textSize = getDimensionPixelSize(0, defaultTextSize).toFloat()
                emojiSize = getDimensionPixelSize(2, defaultEmojiSize).toFloat()
                val fontRes = getResourceId(1, 0)
                // A resource id of 0 means no font was given, so typeface keeps its current value.
                if (fontRes != 0) {
                    typeface = FontLoader.load(getContext(), fontRes)
                }
            } finally {
                recycle()
            }
        }
    }

    fun applyTheme(themeController: ThemeController) {
        // The colors are copied first and the controller is kept for setParts. Part views that
        // already exist keep their old theme.
        setTheme(themeController.themeFor(author))
        this.themeController = themeController
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: with maxWidth 0 and a 1080 px display, the cap is 1080 × 0.667 ≈ 720. A parent
        // offering 1000 px is narrowed to 720 and keeps its measure mode, while a parent offering
        // 600 px passes its spec through unchanged.
        val maxWidth = if (maxWidth > 0) {
            maxWidth
        } else {
            val outDisplay = Point()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            wm!!.defaultDisplay.getSize(outDisplay)
            outDisplay.x
        }
        val maxWidthSpecs = maxWidth * maxWidthPercent
        val maxWidthParent = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(
            if (maxWidthSpecs.roundToInt() > 0 && maxWidthParent > maxWidthSpecs.roundToInt()) MeasureSpec.makeMeasureSpec(
                maxWidthSpecs.roundToInt(),
                MeasureSpec.getMode(widthMeasureSpec)
            ) else widthMeasureSpec, heightMeasureSpec
        )
    }

    fun setParts(parts: List<MessagePart>?) {
        // Each call fully replaces the part list and the children. Null or empty input leaves the
        // view with no children.
        messageParts.clear()
        parts?.let(messageParts::addAll)
        removeAllViews()
        if (parts == null || parts.isEmpty()) return
        // Each part becomes exactly one child view, in list order. The exception is a link part
        // with neither url nor link data, which is skipped.
        for (part in parts) when (part) {
            is FileMessagePart -> {
                val fileView = FileView(context, innerListener)
                fileView.author = author
                fileView.file = part.file
                // The theme is applied only when applyTheme has stored a controller.
                themeController?.let(fileView::applyTheme)
                addView(fileView)
            }
            is TextMessagePart -> {
                val plainView =
                    PlainTextPartView(context, part.text, textSize, typeface, textListener)
                themeController?.let(plainView::applyTheme)
                addView(plainView)
            }
            is LinkMessagePart -> {
                val (url, linkData) = part
                if (url == null && linkData == null) continue
                val linkView = TextPartView(context, url, linkData, textListener)
                themeController?.let { }
                addView(linkView)
            }
            is LocationMessagePart -> {
                val locationView = LocationView(context)
                locationView.author = author
                themeController?.let(locationView::applyTheme)
                locationView.location = part.location
                addView(locationView)
            }
            is ArticleMessagePart -> {
                val articleView = ArticleView(context, innerListener)
                articleView.author = author
                articleView.article = part.article
                themeController?.let(articleView::applyTheme)
                addView(articleView)
            }
            is MarkdownMessagePart -> {
                // Scale 2.5 and the current markdown colors are fixed into the style when this
                // part is built.
                val markdownStyle = MarkdownStyle.MarkdownStyleBuilder().run {
                    setLinkColor(linkColor)
                    setCodeColor(codeColor)
                    setCodeBgColor(codeBgColor)
                    setQuoteBlockColor(quoteBlockColor)
                    setColorText(colorText)
                    setScale(2.5f)
                    build()
                }
                val formattedTextView = FormattedTextView(
                    context = context,
                    typeface = typeface,
                    style = markdownStyle,
                    textListener = textListener
                )
                // The view is added before the linkify and span steps, which both work on its
                // textView.
                addView(formattedTextView)

                // LinkParser reports whether the text is only emoji and which links it found, and
                // its linkifier marks those links on the textView. Text size is then set in
                // pixels, using emojiSize for emoji-only text.
                LinkParser(context, markdownStyle, part.text).let { linkParser ->
                    linkParser.detectEmoji(false)
                    onlyEmoji = linkParser.emojiOnly
                    linkParser.linkifier.linkify(formattedTextView.textView, linkParser.links())
                    with(formattedTextView.textView) {
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            if (onlyEmoji) emojiSize else this@HcMessageView.textSize
                        )
                    }
                }

                // span every pattern match, applied in range order
                val linkMatcher = formattedTextView.linkMatcher
                val textView = formattedTextView.textView
                val text = textView.text
                // Each key's last holds matcher.end(), the exclusive end, so setSpan covers
                // exactly the match. If two patterns match the same range, the later pattern's
                // span replaces the earlier one.
                val spans = LinkedHashMap<IntRange, LinkMatcher.LinkSpan>()
                for (item in linkMatcher.patterns) {
                    val matcher = item.pattern.matcher(text)
                    while (matcher.find()) {
                        spans[IntRange(matcher.start(), matcher.end())] = linkMatcher.LinkSpan(item)
                    }
                }
                // The SpannableStringBuilder copies the text together with the spans linkify
                // already set, so the pattern spans are added on top and the result replaces the
                // text.
                val builder = SpannableStringBuilder(text)
                for (range in spans.keys.sortedWith(LinkComparator())) {
                    builder.setSpan(spans[range], range.first, range.last, 0)
                }
                textView.text = builder
                // One LinkMovement is created on first use and then shared by every markdown text
                // view.
                if (LinkMovement.instance == null) {
                    LinkMovement.instance = LinkMovement()
                }
                textView.movementMethod = LinkMovement.instance
            }
            is ParagraphMessagePart -> {
                val paragraphsView = ParagraphsView(context)
                paragraphsView.author = author
                paragraphsView.typeface = typeface
                paragraphsView.textListener = textListener
                // Receives the width settings as they are now; later changes to this view's
                // maxWidth or maxWidthPercent are not passed on.
                paragraphsView.maxWidthParent = maxWidth
                paragraphsView.maxWidthPercent = maxWidthPercent
                themeController?.let(paragraphsView::applyTheme)
                paragraphsView.author = author
                paragraphsView.setParts(part.paragraphs)
                addView(paragraphsView)
            }
            is CodeMessagePart -> {
                val codeView = CodeView(context, typeface, textListener)
                codeView.author = author
                themeController?.let(codeView::applyTheme)
                codeView.code = part.code
                addView(codeView)
            }
        }
    }

    /**
     * Adds one markdown-styled text view that shows the text unchanged. It does not clear existing
     * children and skips the link, emoji and span steps that setParts runs.
     */
    fun setText(text: CharSequence) {
        val markdownStyle = MarkdownStyle.MarkdownStyleBuilder().run {
            setLinkColor(linkColor)
            setCodeColor(codeColor)
            setCodeBgColor(codeBgColor)
            setQuoteBlockColor(quoteBlockColor)
            setColorText(colorText)
            setScale(2.5f)
            build()
        }
        val formattedTextView = FormattedTextView(
            context = context,
            typeface = typeface,
            style = markdownStyle,
            textListener = textListener
        ).apply {
            textView.text = text
        }
        addView(formattedTextView)
    }

    /**
     * Copies the five colors, which affect only markdown views built after this call.
     */
    fun setTheme(theme: ColorTheme) = with(theme) {
        this@HcMessageView.colorText = colorText
        this@HcMessageView.linkColor = linkColor
        this@HcMessageView.codeColor = codeColor
        this@HcMessageView.codeBgColor = codeBgColor
        this@HcMessageView.quoteBlockColor = quoteBlockColor
    }

    /**
     * Color set returned by ThemeController.themeFor and copied into the view by setTheme.
     */
    class ColorTheme(
        val colorText: Int,
        val linkColor: Int,
        val codeColor: Int,
        val codeBgColor: Int,
        val quoteBlockColor: Int
    )

    /**
     * Marker interface with no members, passed to the text, markdown, paragraph and code part
     * views.
     */
    interface TextListener

    /**
     * Marker interface with no members; HcMessageListener, built with this view, is the instance
     * given to file and article views.
     */
    interface InnerListener
}
