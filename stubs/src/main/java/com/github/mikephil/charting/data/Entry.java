// Stand-in for MPAndroidChart's Entry (not served by any registry): one point of a data set (the
// caller's data object is not kept).
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    /** Grouping bars moves an entry along the x-axis. */
    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
