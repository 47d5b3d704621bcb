// Stand-in for MPAndroidChart (not served here): see the header of animation/ChartAnimator.java.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
