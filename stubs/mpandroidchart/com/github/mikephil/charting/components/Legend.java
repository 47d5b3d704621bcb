// Stand-in for MPAndroidChart (not served here): see the header of animation/ChartAnimator.java.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private float xEntrySpace = 6f;

    public float getXEntrySpace() { return xEntrySpace; }
    public void setXEntrySpace(float space) { xEntrySpace = space; }
}
