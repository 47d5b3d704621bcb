package app.input;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {

    private static final String CONTENT_SURROUNDING_TEXT = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT";
    private static final String CONTENT_SELECTION_HEAD = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD";
    private static final String CONTENT_SELECTION_END = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END";

    public static final class Api30Impl {
        public static void setInitialSurroundingText(EditorInfo inputAttributes, CharSequence text) {
            inputAttributes.setInitialSurroundingSubText(text, 0);
        }
    }

    /**
     * Stores surrounding text and selection for an input method. text must be non-null, since its
     * length is read before any range check.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text) {
        if (Build.VERSION.SDK_INT >= 30) {
            // On SDK 30 and later the platform takes the full text with offset 0.
            Api30Impl.setInitialSurroundingText(editorInfo, text);
            return;
        }

        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setInitialSurroundingText(editorInfo, text);
            return;
        }

        int selStart = editorInfo.initialSelStart;
        int selEnd = editorInfo.initialSelEnd;
        // Sorts the selection bounds, so a backwards selection (start > end) is treated like a
        // forward one.
        int initialSelStart = selStart > selEnd ? selEnd : selStart;
        int initialSelEnd = selStart > selEnd ? selStart : selEnd;
        int textLength = text.length();
        // A selection outside the text clears the extras: null text and head and end both 0.
        if (initialSelStart < 0 || initialSelEnd > textLength) {
            putSurroundingExtras(editorInfo, null, 0, 0);
            return;
        }

        // Password inputs never expose their surrounding text
        int inputType = editorInfo.inputType & 0xfff;
        if (inputType == 129 ||
                inputType == 225 ||
                inputType == 18) {
            putSurroundingExtras(editorInfo, null, 0, 0);
            return;
        }

        int MAX_BOUNDARY_LENGTH = 1024;
        int IME_TEXT_MAX_CURSOR_POSITION = 2048;
        // Text up to 2048 chars is stored whole, with the selection at its original offsets.
        if (textLength <= IME_TEXT_MAX_CURSOR_POSITION) {
            putSurroundingExtras(editorInfo, text, initialSelStart, initialSelEnd);
            return;
        }

        // Longer text is cut to a 2048-char window around the selection. Example: length 5000,
        // selection 3000..3010. firstLength 10, remainedLength 2038, temp 1630. After the
        // selection take min(1990, 2038-1630) = 408 chars, before it 1630 chars. The window is
        // 1370..3418, and the selection lands at 1630..1640.
        int selectionLength = initialSelEnd - initialSelStart;
        // A selection over 1024 chars gets no room in the window. Then the text is joined from
        // before and from initialSelStart, and head and end both equal selectStartLength.
        int firstLength = selectionLength > MAX_BOUNDARY_LENGTH ? 0 : selectionLength;
        int remainedLength = IME_TEXT_MAX_CURSOR_POSITION - firstLength;
        int temp = (int)(remainedLength * 0.8);
        int selectEndLength = Math.min(text.length() - initialSelEnd, remainedLength - Math.min(initialSelStart, temp));
        int selectStartLength = Math.min(initialSelStart, remainedLength - selectEndLength);
        int selectStart = initialSelStart - selectStartLength;
        // A window that begins on the low half of a surrogate pair moves one char right, so it
        // never begins mid-pair.
        if (Character.isLowSurrogate(text.charAt(selectStart))) {
            selectStart++;
            selectStartLength--;
        }
        if (Character.isHighSurrogate(text.charAt(initialSelStart + selectEndLength - 1))) {
            selectEndLength--;
        }
        CharSequence subText = (firstLength != selectionLength)
                ? TextUtils.concat(
                text.subSequence(selectStart, selectStart + selectStartLength),
                text.subSequence(initialSelStart, initialSelStart + selectEndLength)
        )
                : text.subSequence(selectStart, selectStart + (firstLength + selectStartLength + selectEndLength));

        putSurroundingExtras(editorInfo, subText, selectStartLength, selectStartLength + firstLength);
    }

    /**
     * Creates the extras Bundle if it is missing. A null surroundingText stores null under the
     * text key.
     */
    public static void putSurroundingExtras(EditorInfo outAttrs,
                                            CharSequence surroundingText,
                                            int selectionHead,
                                            int selectionTail) {
        if (outAttrs.extras == null) {
            outAttrs.extras = new Bundle();
        }

        SpannableStringBuilder content = null;
        if (surroundingText != null) {
            // Copied into a new builder, so later edits to the caller's text do not reach the
            // stored extras.
            content = new SpannableStringBuilder(surroundingText);
        }

        outAttrs.extras.putCharSequence(CONTENT_SURROUNDING_TEXT, content);
        outAttrs.extras.putInt(CONTENT_SELECTION_HEAD, selectionHead);
        outAttrs.extras.putInt(CONTENT_SELECTION_END, selectionTail);
    }
}
