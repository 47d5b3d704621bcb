/*
 * True only for text of exactly six characters, all digits, e.g. "123456".
 */
package authfragment

import android.text.TextUtils

fun CharSequence.isSixDigitCode(): Boolean = length == 6 && TextUtils.isDigitsOnly(this)
