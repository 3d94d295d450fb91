// Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart, JitPack only), which no
// reachable registry serves. Keeps the BarData it is given and draws its bars on a Canvas: vertical
// bars with the x-axis labels below (HorizontalBarChart: horizontal bars, labels on the left).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private BarData data;
    private boolean fitBars;
    private boolean pinchZoom;
    private boolean drawBarShadow;
    private boolean drawGridBackground = true;
    private int maxVisibleValueCount = 100;
    private float phaseX = 1f, phaseY = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.DKGRAY);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    /** Bars run along the x axis (false) or up the y axis (true). */
    boolean isHorizontal() {
        return false;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    /** Pads the x range by half a bar so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    public void animateY(int durationMillis) {
        animateXY(0, durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(durationMillisX, true);
        animate(durationMillisY, false);
    }

    private void animate(int durationMillis, final boolean x) {
        if (durationMillis <= 0) return;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (Float) a.getAnimatedValue();
            else phaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The description is held but never drawn here, while the library draws its text on the chart.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Values are written on the bars only while there are at most this many bars. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
        invalidate();
    }

    /**
     * Only stored; this view handles no touch at all, so it never zooms, pans or highlights bars
     * as the library's chart does.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int entries = 0;
        if (data != null) {
            for (int s = 0; s < data.getDataSetCount(); s++) entries += data.getDataSetByIndex(s).getEntryCount();
        }
        if (entries == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        boolean horizontal = isHorizontal();

        // plot area, leaving room for the category labels and the legend
        float labelSpace = horizontal ? widestLabel() + 4 * density : textHeight + 4 * density;
        float legendSpace = legend.isEnabled() ? textHeight + 6 * density : 0;
        RectF area = new RectF(getPaddingLeft() + (horizontal ? labelSpace : 4 * density),
                getPaddingTop() + textHeight,
                getWidth() - getPaddingRight() - (horizontal ? textHeight * 2 : 4 * density),
                getHeight() - getPaddingBottom() - legendSpace - (horizontal ? 0 : labelSpace));
        if (area.width() <= 0 || area.height() <= 0) return;

        float vMin = axisLeft.getAxisMinimum(Math.min(0f, data.getYMin()));
        float vMax = Math.max(data.getYMax(), vMin + 1f);
        float pad = fitBars ? BAR_WIDTH / 2f : 0.5f;
        float cMin = data.getXMin() - pad, cMax = data.getXMax() + pad;

        if (drawGridBackground) {
            barPaint.setColor(Color.rgb(0xF0, 0xF0, 0xF0));
            canvas.drawRect(area, barPaint);
        }
        // Only grid lines are drawn for the value axis; unlike the library, no value labels are
        // written beside them.
        if (axisLeft.isDrawGridLinesEnabled()) {
            for (int i = 0; i <= 4; i++) {
                float v = vMin + (vMax - vMin) * i / 4f;
                float p = valuePixel(v, vMin, vMax, area, horizontal);
                if (horizontal) canvas.drawLine(p, area.top, p, area.bottom, linePaint);
                else canvas.drawLine(area.left, p, area.right, p, linePaint);
            }
        }

        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.BLACK);
        float base = Math.max(vMin, 0f);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF bar = barRect(e.getX(), base, base + (e.getY() - base) * phaseY,
                        vMin, vMax, cMin, cMax, area, horizontal);
                if (drawBarShadow) {
                    barPaint.setColor(Color.argb(0x30, 0, 0, 0));
                    canvas.drawRect(barRect(e.getX(), vMin, vMax, vMin, vMax, cMin, cMax, area, horizontal), barPaint);
                }
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, barPaint);
                if (set.getBarBorderWidth() > 0) {
                    border.setStrokeWidth(set.getBarBorderWidth() * density);
                    canvas.drawRect(bar, border);
                }
                if (set.isDrawValuesEnabled() && entries <= maxVisibleValueCount) {
                    String value = e.getY() == (long) e.getY() ? String.valueOf((long) e.getY()) : String.valueOf(e.getY());
                    textPaint.setTextAlign(horizontal ? Paint.Align.LEFT : Paint.Align.CENTER);
                    if (horizontal) canvas.drawText(value, bar.right + 2 * density, bar.centerY() + textHeight / 3, textPaint);
                    else canvas.drawText(value, bar.centerX(), bar.top - 2 * density, textPaint);
                }
                if (xAxis.isLabelled(e.getX())) {
                    String label = xAxis.getLabel(e.getX());
                    float c = categoryPixel(e.getX(), cMin, cMax, area, horizontal);
                    textPaint.setTextAlign(horizontal ? Paint.Align.RIGHT : Paint.Align.CENTER);
                    if (horizontal) canvas.drawText(label, area.left - 2 * density, c + textHeight / 3, textPaint);
                    else canvas.drawText(label, c, area.bottom + textHeight, textPaint);
                }
            }
        }

        if (legend.isEnabled()) {
            float x = getPaddingLeft() + 4 * density;
            float y = getHeight() - getPaddingBottom() - 2 * density;
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (int s = 0; s < data.getDataSetCount(); s++) {
                IBarDataSet set = data.getDataSetByIndex(s);
                barPaint.setColor(set.getColor(0));
                canvas.drawRect(x, y - textHeight * 0.8f, x + textHeight * 0.8f, y, barPaint);
                x += textHeight;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y - fm.descent, textPaint);
                x += textPaint.measureText(label) + textHeight;
            }
        }
    }

    private float widestLabel() {
        float widest = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                widest = Math.max(widest, textPaint.measureText(xAxis.getLabel(set.getEntryForIndex(i).getX())));
            }
        }
        return widest;
    }

    private static float valuePixel(float v, float vMin, float vMax, RectF area, boolean horizontal) {
        float f = (v - vMin) / (vMax - vMin);
        return horizontal ? area.left + f * area.width() : area.bottom - f * area.height();
    }

    private static float categoryPixel(float c, float cMin, float cMax, RectF area, boolean horizontal) {
        float f = (c - cMin) / (cMax - cMin);
        return horizontal ? area.bottom - f * area.height() : area.left + f * area.width();
    }

    private static RectF barRect(float x, float from, float to, float vMin, float vMax, float cMin, float cMax,
                                 RectF area, boolean horizontal) {
        float c1 = categoryPixel(x - BAR_WIDTH / 2f, cMin, cMax, area, horizontal);
        float c2 = categoryPixel(x + BAR_WIDTH / 2f, cMin, cMax, area, horizontal);
        float v1 = valuePixel(from, vMin, vMax, area, horizontal);
        float v2 = valuePixel(to, vMin, vMax, area, horizontal);
        return horizontal
                ? new RectF(Math.min(v1, v2), Math.min(c1, c2), Math.max(v1, v2), Math.max(c1, c2))
                : new RectF(Math.min(c1, c2), Math.min(v1, v2), Math.max(c1, c2), Math.max(v1, v2));
    }
}
