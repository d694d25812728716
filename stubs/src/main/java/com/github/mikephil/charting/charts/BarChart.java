// Stand-in for MPAndroidChart's BarChart (not served by any registry): a chart of bars rising
// from zero, with bars of several data sets grouped side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {

    private boolean drawBarShadow = false;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    /** A shadow fills the height of the chart behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /**
     * Groups the bars of the data sets (see {@link BarData#groupBars}); the data must be set first.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (getBarData() == null) {
            throw new IllegalStateException("You need to set data for the chart before grouping bars.");
        }
        getBarData().groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    /** The x range reaches half a bar past the outer entries, so the outer bars show whole. */
    @Override
    protected void calcMinMax(BarData data) {
        // Widened always here; MPAndroidChart widens only with setFitBars(true).
        getXAxis().calculate(data.getXMin() - data.getBarWidth() / 2f, data.getXMax() + data.getBarWidth() / 2f);
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2f;
        float base = toPixelY(Math.max(0f, getAxisLeft().getAxisMinimum()));
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                float left = toPixelX(entry.getX() - half);
                float right = toPixelX(entry.getX() + half);
                if (drawBarShadow) {
                    // Fixed gray here; MPAndroidChart uses each data set's bar shadow color.
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                paint.setColor(set.getColor());
                float top = toPixelY(entry.getY());
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
            }
        }
    }
}
