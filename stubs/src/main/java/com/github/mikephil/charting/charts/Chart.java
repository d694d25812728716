// Stand-in for MPAndroidChart's Chart and BarLineChartBase (not served by any registry): a View
// holding chart data, its axes, legend and description, drawn as a plain outline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Draws the data in the area inside the axis labels, the x labels below it and the left axis's
 * labels beside it. Touch, zoom and animation are not offered.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private T data;
    private final Description description = new Description();
    /**
     * The legend is only held for its settings: onDraw never draws it, unlike MPAndroidChart,
     * which draws an enabled legend beside the data.
     */
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders = false;
    private boolean drawGridBackground = true;

    protected final float density = getResources().getDisplayMetrics().density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    /** Null clears the chart. */
    public void setData(T data) {
        this.data = data;
        if (data != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Fits the axes to the data again, after the data changed.
     */
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        calcMinMax(data);
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
        invalidate();
    }

    protected void calcMinMax(T data) {
        xAxis.calculate(data.getXMin(), data.getXMax());
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Nothing here zooms: the setting is taken and has no effect. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Value labels are not drawn here: the setting is taken and has no effect. */
    public void setMaxVisibleValueCount(int count) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub leaves the chart blank, unlike MPAndroidChart, which draws a "No
        // chart data available." text.
        if (data == null) {
            return;
        }
        content.set(getPaddingLeft() + (axisLeft.isEnabled() ? 40 : 8) * density,
                getPaddingTop() + 8 * density,
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? 40 : 8) * density,
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? 20 : 8) * density);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        if (xAxis.isEnabled()) {
            drawLabels(canvas, xAxis, true);
        }
        // Only the left axis gets labels and grid lines; an enabled right axis just reserves 40 dp
        // of room in content, unlike MPAndroidChart, which also draws the right axis's labels.
        if (axisLeft.isEnabled()) {
            drawLabels(canvas, axisLeft, false);
        }
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas, data);
        canvas.restore();
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(description.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 5 * density,
                    getHeight() - getPaddingBottom() - 5 * density, paint);
        }
    }

    private void drawLabels(Canvas canvas, AxisBase axis, boolean horizontal) {
        paint.setTextSize(axis.getTextSize() * density);
        paint.setTextAlign(horizontal ? Paint.Align.CENTER : Paint.Align.RIGHT);
        for (float value : axis.computeLabelValues()) {
            float position = horizontal ? toPixelX(value) : toPixelY(value);
            if (horizontal ? position < content.left || position > content.right
                    : position < content.top || position > content.bottom) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(Color.LTGRAY);
                if (horizontal) {
                    canvas.drawLine(position, content.top, position, content.bottom, paint);
                } else {
                    canvas.drawLine(content.left, position, content.right, position, paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            String label = axis.getValueFormatter().getFormattedValue(value);
            if (horizontal) {
                canvas.drawText(label, position, content.bottom + paint.getTextSize() + 2 * density, paint);
            } else {
                canvas.drawText(label, content.left - 4 * density, position + paint.getTextSize() / 3f, paint);
            }
        }
    }

    /** Draws the data sets inside {@link #content}, which the canvas is clipped to. */
    protected abstract void drawData(Canvas canvas, T data);

    protected float toPixelX(float x) {
        return content.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * content.height();
    }
}
