// Stand-in for MPAndroidChart's Entry (not served by any registry): one point of a data set, with
// an optional object of the caller's.
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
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

    public Object getData() {
        return data;
    }
}
