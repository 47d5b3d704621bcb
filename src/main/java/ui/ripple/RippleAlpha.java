/*
 * Immutable set of four ripple alpha levels (dragged, focused, hovered and pressed) with value
 * equality, a hash over all four fields and a readable toString.
 */
package ui.ripple;

import app.text.Strings;
import app.util.HashUtil;

public final class RippleAlpha {

    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float f, float f2, float f3, float f4) {
        this.draggedAlpha = f;
        this.focusedAlpha = f2;
        this.hoveredAlpha = f3;
        this.pressedAlpha = f4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RippleAlpha)) return false;
        RippleAlpha other = (RippleAlpha) obj;
        // Compares floats with ==, so an instance holding NaN equals only itself, through the
        // identity check above.
        return this.draggedAlpha == other.draggedAlpha &&
                this.focusedAlpha == other.focusedAlpha &&
                this.hoveredAlpha == other.hoveredAlpha &&
                this.pressedAlpha == other.pressedAlpha;
    }

    public final int hashCode() {
        // Starts from draggedAlpha's hash times 31, folds in focusedAlpha and then hoveredAlpha
        // through HashUtil.mixFloat with 31, and adds pressedAlpha's hash last.
        return Float.hashCode(this.pressedAlpha) +
                HashUtil.mixFloat(this.hoveredAlpha,
                        HashUtil.mixFloat(this.focusedAlpha,
                                Float.hashCode(this.draggedAlpha) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RippleAlpha(draggedAlpha=");
        sb.append(this.draggedAlpha);
        sb.append(", focusedAlpha=");
        sb.append(this.focusedAlpha);
        sb.append(", hoveredAlpha=");
        sb.append(this.hoveredAlpha);
        sb.append(", pressedAlpha=");
        // Strings.finish receives the builder, pressedAlpha and ')' to complete the text.
        return Strings.finish(sb, this.pressedAlpha, ')');
    }
}
