/*
 * Picks the overscroll effect for the current composition. It reads the Context and the overscroll
 * state from the composer and builds a v.a_2 from both when a state exists. When there is no
 * state, it uses the shared v.b_2.a default.
 */
package app.compose.scroll;

import android.content.Context;

import L.i_2;

import v.G0_2;
import v.H0_2;
import v.I0_2;

public final class OverscrollEffects {
    public static I0_2 rememberOverscrollEffect(i_2 composer) {
        composer.v(1809802212);
        L.G_2.b config = L.G_2.a_5;
        I0_2 defaultEffect = v.b_2.a;
        composer.v(-81138291);
        Context context = (Context) composer.m(androidx.compose.ui.platform.C_2.b_4);
        G0_2 overscrollState = (G0_2) composer.m(H0_2.a_5);
        composer.v(511388516);
        // Both inputs are compared with the previous composition. A change in either, or an empty
        // slot on the first run, rebuilds and stores the effect; otherwise the remembered one is
        // reused.
        boolean changed = composer.I(context) | composer.I(overscrollState);
        Object remembered = composer.w();
        if (changed || remembered == i_2.a_2.a) {
            if (overscrollState != null) {
                remembered = new v.a_2(context, overscrollState);
            } else {
                remembered = v.b_2.a;
            }
            composer.p(remembered);
        }
        composer.H();
        I0_2 overscrollEffect = (I0_2) remembered;
        composer.H();
        composer.H();
        return overscrollEffect;
    }
}
