// Stand-in for MPAndroidChart's ComponentBase (not served by any registry): what every part of a
// chart (axis, legend, description) has: whether it shows, and its text size.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** In dp. */
    public float getTextSize() {
        return textSize;
    }

    /**
     * This stub keeps the size as given, while MPAndroidChart clamps it to 6 to 24 dp and stores
     * it in pixels.
     */
    public void setTextSize(float size) {
        textSize = size;
    }
}
