// Stand-in for MPAndroidChart's YAxis (not served by any registry): a vertical axis of a chart,
// with room kept above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private static final float SPACE_BOTTOM = 10f;

    private float spaceTop = 10f;

    /** In percent of the data's range. */
    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    /**
     * A set minimum or maximum is kept; otherwise the range grows by spaceTop percent above the
     * data and 10 percent below it.
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? axisMinimum : dataMin;
        float max = customAxisMax ? axisMaximum : dataMax;
        if (max == min) {
            max += 1f;
            min -= 1f;
        }
        float range = Math.abs(max - min);
        axisMinimum = customAxisMin ? axisMinimum : min - range / 100f * SPACE_BOTTOM;
        axisMaximum = customAxisMax ? axisMaximum : max + range / 100f * spaceTop;
    }
}
