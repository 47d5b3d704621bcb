/*
 * Supplies a ripple's default color as a long and its RippleAlpha, both read through a Composer.
 */
package ui.ripple;

import app.compose.runtime.Composer;

public interface RippleTheme {

    long defaultColor(Composer composer);

    RippleAlpha rippleAlpha(Composer composer);
}
