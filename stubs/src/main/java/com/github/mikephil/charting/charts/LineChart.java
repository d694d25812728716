// Stand-in for MPAndroidChart's LineChart (not served by any registry): a chart of lines through
// their entries, with a circle on each entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each data set as a straight path through its entries, then a circle on every entry, with a
 * white hole when the hole radius is smaller; the library's LineDataSet can also turn circles off
 * and color the hole.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return getData();
    }

    /** Lines join the entries in their list's order. */
    @Override
    protected void drawData(Canvas canvas, LineData data) {
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(toPixelX(entry.getX()), toPixelY(entry.getY()));
                } else {
                    path.lineTo(toPixelX(entry.getX()), toPixelY(entry.getY()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            for (Entry entry : set.getEntries()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(toPixelX(entry.getX()), toPixelY(entry.getY()), set.getCircleRadius() * density, paint);
                if (set.getCircleHoleRadius() < set.getCircleRadius()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(toPixelX(entry.getX()), toPixelY(entry.getY()), set.getCircleHoleRadius() * density, paint);
                }
            }
        }
    }
}
