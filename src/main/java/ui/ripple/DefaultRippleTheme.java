/*
 * Stateless ripple theme singleton that derives both the color and the alpha set from
 * DeleteInvoiceAction.baseColor. Each method calls composer.v first and composer.H before
 * returning.
 */
package ui.ripple;

import app.compose.runtime.Composer;
import app.graphics.DeleteInvoiceAction;
import ui.geometry.FloatFormat;

public final class DefaultRippleTheme implements RippleTheme {

    public static final DefaultRippleTheme INSTANCE = new DefaultRippleTheme();

    @Override
    public final long defaultColor(Composer composer) {
        long color;
        composer.v(2042140174);
        color = DeleteInvoiceAction.baseColor;
        FloatFormat.luminance(color);
        composer.H();
        return color;
    }

    @Override
    public final RippleAlpha rippleAlpha(Composer composer) {
        RippleAlpha selected;
        composer.v(-1629816343);
        // A luminance above 0.5 selects EstimateDao.forLightColor; anything else, including
        // exactly 0.5, selects forDarkColor.
        selected = (FloatFormat.luminance(DeleteInvoiceAction.baseColor) > 0.5) ? EstimateDao.forLightColor : EstimateDao.forDarkColor;
        composer.H();
        return selected;
    }
}
