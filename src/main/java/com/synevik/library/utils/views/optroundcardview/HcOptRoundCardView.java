/*
 * A FrameLayout card whose background is a rounded-rectangle drawable with per-edge draw flags,
 * configured once from styled attributes. All three constructors funnel into initialize, which
 * resolves the background color, corner radius, elevations, padding and edge flags. The view's
 * padding is always the sum of shadow and content padding, written by setShadowPadding through
 * super, because public setPadding calls are ignored. Resting elevation is the platform's, while
 * max elevation and radius go through one static delegate shared by every card, with the view
 * passed in.
 */
package com.synevik.library.utils.views.optroundcardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.simple.invoice.maker.R;

import cardview.CardBackground;
import cardview.CardDelegate;
import cardview.CardDelegateImpl;
import cardview.CardViewContract;
import cardview.RoundRectDrawable;
import styleable.SearchFieldStyleable;

public class HcOptRoundCardView extends FrameLayout
        implements CardViewContract {

    /**
     * Single-attribute array used to read the theme's colorBackground when the card has no
     * background color attribute.
     */
    public static final int[] colorBackgroundAttrs = new int[] {
            android.R.attr.colorBackground
    };

    /**
     * One static delegate serves every card; each call passes the view and casts the delegate to
     * CardDelegateImpl.
     */
    public static final CardDelegate cardDelegate = new CardDelegateImpl();

    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    /**
     * Content padding read from the attributes. It is added to the shadow padding when the
     * padding is applied; calls to setPadding are ignored.
     */
    public final Rect contentPadding = new Rect();
    /**
     * Last values given to setShadowPadding, kept apart from contentPadding so the two can be
     * summed.
     */
    public final Rect shadowPadding = new Rect();

    public HcOptRoundCardView(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public HcOptRoundCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public HcOptRoundCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
        // For example, a left shadow of 4 plus a left content padding of 8 gives 12. super is
        // needed because this class's setPadding does nothing.
        super.setPadding(left + contentPadding.left, top + contentPadding.top,
                right + contentPadding.right, bottom + contentPadding.bottom);
    }

    public final void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values missing from both the layout and defStyleAttr fall back to the
        // HcOptRoundCardView_DayNight style.
        TypedArray a = context.obtainStyledAttributes(attrs, SearchFieldStyleable.HcOptRoundCardView,
                defStyleAttr, R.style.HcOptRoundCardView_DayNight);
        ColorStateList backgroundColor;
        if (a.hasValue(0)) {
            backgroundColor = a.getColorStateList(0);
        } else {
            // There isn't one set, so we'll compute one based on the theme
            TypedArray aa = getContext().obtainStyledAttributes(colorBackgroundAttrs);
            // A theme without colorBackground yields 0, whose HSV value is 0, so the dark card
            // color is chosen.
            final int themeColorBackground = aa.getColor(0, 0);
            aa.recycle();

            // If the theme colorBackground is light, use our own light color, otherwise dark
            float[] hsv = new float[3];
            Color.colorToHSV(themeColorBackground, hsv);
            // hsv[2] is the brightness component. Gray 0x80 per channel gives about 0.502 and
            // takes the light color, while 0x7F gives about 0.498 and takes the dark one.
            backgroundColor = ColorStateList.valueOf(hsv[2] > 0.5f
                    ? getResources().getColor(R.color.opt_round_card_view_light_background)
                    : getResources().getColor(R.color.opt_round_card_view_dark_background));
        }
        float cardCornerRadius =
                a.getDimension(2, 0);
        float cardElevation =
                a.getDimension(3, 0);
        float cardMaxElevation =
                a.getDimension(7, 0);
        useCompatPadding =
                a.getBoolean(13, false);
        preventCornerOverlap =
                a.getBoolean(8, true);
        int defaultPadding =
                a.getDimensionPixelSize(14, 0);
        contentPadding.left =
                a.getDimensionPixelSize(16,
                        defaultPadding);
        contentPadding.top =
                a.getDimensionPixelSize(18,
                        defaultPadding);
        contentPadding.right =
                a.getDimensionPixelSize(17,
                        defaultPadding);
        contentPadding.bottom =
                a.getDimensionPixelSize(15,
                        defaultPadding);
        // Max elevation never stays below resting elevation: with elevation 6 and max 4, max
        // becomes 6.
        if (cardElevation > cardMaxElevation) {
            cardMaxElevation = cardElevation;
        }
        // Bit flags of the edges to draw
        int edgeFlags = 0;

        // Each check adds a distinct bit, so the sum is a bitmask: all four on gives 15, and only
        // the last off gives 7.
        if (a.getBoolean(6, true)) {
            edgeFlags += 1;
        }
        if (a.getBoolean(11, true)) {
            edgeFlags += 2;
        }
        if (a.getBoolean(4, true)) {
            edgeFlags += 4;
        }
        if (a.getBoolean(9, true)) {
            edgeFlags += 8;
        }

        boolean showLeftRadius = a.getBoolean(5, true);
        boolean showTopRadius = a.getBoolean(12, true);
        boolean showRightRadius = a.getBoolean(10, true);
        boolean showBottomRadius = a.getBoolean(1, true);
        // Every needed value was copied into locals first, since the TypedArray must not be read
        // after recycle.
        a.recycle();

        // The drawable receives only the default color of the state list.
        setBackgroundDrawable(new RoundRectDrawable(backgroundColor.getDefaultColor(),
                cardCornerRadius, edgeFlags));
        setClipToOutline(true);
        setElevation(cardElevation);
        ((CardDelegateImpl) cardDelegate).setMaxElevation(this, cardMaxElevation);
    }

    public void setEdgeFlags(boolean showLeft, boolean showTop, boolean showRight, boolean showBottom) {
        // A background other than the RoundRectDrawable set in initialize throws
        // ClassCastException; invalidateSelf redraws once after all four flags are set.
        RoundRectDrawable background = (RoundRectDrawable) getBackground();
        background.showLeft = showLeft;
        background.showTop = showTop;
        background.showRight = showRight;
        background.showBottom = showBottom;
        background.invalidateSelf();
    }

    public void setCardBackgroundColor(int color) {
        ((CardBackground) getBackground()).setColor(color);
    }

    public float getCardElevation() {
        return getElevation();
    }

    public int getContentPaddingBottom() {
        return contentPadding.bottom;
    }

    public int getContentPaddingLeft() {
        return contentPadding.left;
    }

    public int getContentPaddingRight() {
        return contentPadding.right;
    }

    public int getContentPaddingTop() {
        return contentPadding.top;
    }

    /**
     * Max elevation lives in the shared delegate, looked up by this view, not in a field here.
     */
    public float getMaxCardElevation() {
        return ((CardDelegateImpl) cardDelegate).getMaxElevation(this);
    }

    @Override
    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    public float getRadius() {
        return ((CardDelegateImpl) cardDelegate).getRadius(this);
    }

    @Override
    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    /**
     * Updates the compatibility padding. Calling it with the current value does not have any
     * effect.
     *
     * @param useCompatPadding whether the card uses compatibility padding
     */
    public void setUseCompatPadding(boolean useCompatPadding) {
        // An unchanged value returns early. Otherwise the flag is stored first, then the current
        // max elevation is passed back through the delegate, which gets this view with the new
        // flag already set.
        if (this.useCompatPadding == useCompatPadding) {
            return;
        }
        this.useCompatPadding = useCompatPadding;
        CardDelegateImpl delegate = (CardDelegateImpl) cardDelegate;
        delegate.setMaxElevation(this, delegate.getMaxElevation(this));
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public void setMaxCardElevation(float maxElevation) {
        ((CardDelegateImpl) cardDelegate).setMaxElevation(this, maxElevation);
    }

    public void setRadius(float radius) {
        ((CardBackground) getBackground()).setRadius(radius);
    }

    /**
     * Ignoring these calls keeps the shadow-plus-content padding from being overwritten;
     * setPaddingRelative below does the same.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        /* no op */
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        /* no op */
    }

    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        // Same early return and delegate refresh as setUseCompatPadding.
        if (preventCornerOverlap == this.preventCornerOverlap) {
            return;
        }
        this.preventCornerOverlap = preventCornerOverlap;
        CardDelegateImpl delegate = (CardDelegateImpl) cardDelegate;
        delegate.setMaxElevation(this, delegate.getMaxElevation(this));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as FrameLayout does, with the combined padding already applied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
