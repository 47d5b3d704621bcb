package app.text.spans

import style.SpanStyle

/**
 * Whether the style sets a font family, font style or font weight
 */
fun SpanStyle.hasAnyStyle(): Boolean {
    // Font synthesis alone doesn't count; any one non-null field gives true.
    return fontFamily != null || fontStyle != null || fontWeight != null
}
