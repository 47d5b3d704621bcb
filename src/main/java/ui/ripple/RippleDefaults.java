/*
 * Ripple defaults: a shared spring spec and rememberRipple. rememberRipple returns a Ripple stored
 * in the composition and builds a new one only when the bounded flag or the radius changes.
 */
package ui.ripple;

import app.animation.SpringDefaults;
import app.animation.SpringSpec;
import app.compose.runtime.Composer;
import app.compose.runtime.State;
import app.compose.state.StateHolders;
import app.compose.unit.Dp;
import app.graphics.DeleteInvoiceAction;

public final class RippleDefaults {

    public static final SpringSpec<Float> rippleSpec = new SpringSpec<>(15, SpringDefaults.standard, 2);

    public static final Ripple rememberRipple(boolean z, float f, Composer composer, int i, int i2) {
        Ripple remembered;
        composer.v(1635163520);
        // When bit 0 of i2 is set, z is ignored and bounded becomes true; when bit 1 is set, f is
        // ignored and radius becomes Float.NaN. For example, i2 = 3 ignores both.
        boolean bounded = (i2 & 1) != 0 ? true : z;
        float radius = (i2 & 2) != 0 ? Float.NaN : f;
        long color = DeleteInvoiceAction.fallbackColor;
        // The color reaches the Ripple through a State rather than as a key, so it takes no part
        // in the change check below.
        State colorState = StateHolders.rememberUpdated(new DeleteInvoiceAction(color), composer);
        Boolean boundedKey = bounded;
        Dp radiusDp = new Dp(radius);
        composer.v(-3686552);
        // Uses | rather than || so composer.I is called for both keys on every pass.
        boolean changed = composer.I(boundedKey) | composer.I(radiusDp);
        Object value = composer.w();
        // A new Ripple is created and stored with composer.p when either key changed or the slot
        // holds Composer.a_2.a; otherwise the stored Ripple is reused.
        if (changed || value == Composer.a_2.a) {
            value = new Ripple(bounded, radius, colorState);
            composer.p(value);
        }
        // These two H calls match the two v calls made earlier in this method.
        composer.H();
        remembered = (Ripple) value;
        composer.H();
        return remembered;
    }
}
