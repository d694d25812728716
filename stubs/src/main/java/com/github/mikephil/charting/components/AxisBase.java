// Stand-in for MPAndroidChart's AxisBase (not served by any registry): an axis's range, labels,
// label formatter and grid lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * The range follows the data unless a minimum or maximum was set.
 */
public abstract class AxisBase extends ComponentBase {

    /**
     * Labels always show one decimal here. MPAndroidChart's default axis formatter takes its
     * decimals from the label step, so a step of 10 shows "10".
     */
    private ValueFormatter valueFormatter = new DefaultValueFormatter(1);
    private int labelCount = 6;
    private boolean forceLabels = false;
    private float granularity = 1f;
    private boolean granularityEnabled = false;
    private boolean centerAxisLabels = false;
    private boolean drawGridLines = true;
    protected boolean customAxisMin = false;
    protected boolean customAxisMax = false;
    protected float axisMinimum = 0f;
    protected float axisMaximum = 0f;

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** Between 2 and 25 labels; without force the steps are rounded to the granularity. */
    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = false;
    }

    /** With force, exactly count labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public float getGranularity() {
        return granularity;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public boolean isCenterAxisLabels() {
        return centerAxisLabels;
    }

    /** Centered labels sit halfway between two steps, under a group of bars for example. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    /**
     * Sets the range from the data's bounds where no minimum or maximum was set. An empty range is
     * widened by one on each side.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? axisMinimum : dataMin;
        float max = customAxisMax ? axisMaximum : dataMax;
        if (max == min) {
            max += 1f;
            min -= 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    /**
     * The values that get a label, within the range.
     */
    public float[] computeLabelValues() {
        float range = axisMaximum - axisMinimum;
        if (range <= 0f) {
            return new float[0];
        }
        if (forceLabels) {
            float step = range / (labelCount - 1);
            float[] values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                values[i] = axisMinimum + i * step + (centerAxisLabels ? step / 2f : 0f);
            }
            return values;
        }
        // A step of one significant digit, 1 to 5 or 10 times a power of ten, at least the granularity.
        float step = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        step = (float) (Math.round(step / magnitude) * magnitude);
        if (step / magnitude > 5) {
            step = (float) (10 * magnitude);
        }
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        float offset = centerAxisLabels ? step / 2f : 0f;
        float first = (float) Math.ceil((axisMinimum - offset) / step) * step + offset;
        int count = 0;
        for (float v = first; v <= axisMaximum && count < 100; v += step) {
            count++;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = first + i * step;
        }
        return values;
    }
}
