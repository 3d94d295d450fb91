// Stand-in for Material CalendarView (com.prolificinteractive:material-calendarview), whose served
// build needs the unserved android.support libraries. Draws one month as a grid of days (with an
// optional top bar holding the month name and arrows); a tap selects a day, a horizontal fling or
// an arrow changes the month, and decorators add spans to the days they pick.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends View {

    private static final int ROWS = 6;

    private final Calendar month = Calendar.getInstance();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private CalendarDay selected;
    private boolean topbarVisible = true;
    private OnMonthChangedListener onMonthChangedListener;
    private OnDateSelectedListener onDateSelectedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        month.set(Calendar.DAY_OF_MONTH, 1);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        // Fixed green; the library defaults the selection colour to the theme's accent colour.
        selectionPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    changeMonth(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    /** Selects the day and shows its month. */
    public void setSelectedDate(Date date) {
        selected = CalendarDay.from(date);
        if (selected != null) {
            // Also moves the view to the day's month; in the library setSelectedDate leaves the
            // shown month alone and setCurrentDate moves it.
            month.clear();
            month.set(selected.getYear(), selected.getMonth(), 1);
        }
        invalidate();
    }

    public void setTopbarVisible(boolean visible) {
        topbarVisible = visible;
        requestLayout();
        invalidate();
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(month);
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        onMonthChangedListener = listener;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        invalidate();
    }

    public void removeDecorators() {
        decorators.clear();
        invalidate();
    }

    private void changeMonth(int delta) {
        month.add(Calendar.MONTH, delta);
        invalidate();
        if (onMonthChangedListener != null) onMonthChangedListener.onMonthChanged(this, getCurrentDate());
    }

    private float topbarHeight() {
        return topbarVisible ? cellHeight() : 0;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight() {
        int rows = ROWS + 1 + (topbarVisible ? 1 : 0);
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) rows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (7 * 44 * getResources().getDisplayMetrics().density);
        }
        int cell = (width - getPaddingLeft() - getPaddingRight()) / 7;
        int rows = ROWS + 1 + (topbarVisible ? 1 : 0);
        int height = resolveSize(cell * rows + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        float cw = cellWidth(), ch = cellHeight();
        float top = getPaddingTop();
        if (topbarVisible && y < top + ch) {
            if (x < getPaddingLeft() + cw) changeMonth(-1);
            else if (x > getWidth() - getPaddingRight() - cw) changeMonth(1);
            return;
        }
        int row = (int) ((y - top - topbarHeight() - ch) / ch);
        int col = (int) ((x - getPaddingLeft()) / cw);
        if (y < top + topbarHeight() + ch || row >= ROWS || col < 0 || col > 6) return;
        int day = row * 7 + col - firstColumn() + 1;
        if (day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) return;
        Calendar calendar = (Calendar) month.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        selected = CalendarDay.from(calendar);
        invalidate();
        if (onDateSelectedListener != null) onDateSelectedListener.onDateSelected(this, selected, true);
    }

    /** Column (0 = first day of the week) of the 1st of the month shown. */
    private int firstColumn() {
        return (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = cellWidth(), ch = cellHeight();
        float left = getPaddingLeft(), top = getPaddingTop();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textOffset = (ch - fm.ascent - fm.descent) / 2f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (topbarVisible) {
            String title = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime());
            canvas.drawText("\u2039", left + cw / 2, top + textOffset, textPaint);
            canvas.drawText(title, getWidth() / 2f, top + textOffset, textPaint);
            canvas.drawText("\u203A", getWidth() - getPaddingRight() - cw / 2, top + textOffset, textPaint);
            top += ch;
        }
        Calendar weekday = Calendar.getInstance();
        // Narrow one-letter names; the library's default weekday formatter shows short names such
        // as Mon.
        SimpleDateFormat dayName = new SimpleDateFormat("EEEEE", Locale.getDefault());
        for (int col = 0; col < 7; col++) {
            weekday.set(Calendar.DAY_OF_WEEK, (month.getFirstDayOfWeek() - 1 + col) % 7 + 1);
            canvas.drawText(dayName.format(weekday.getTime()), left + cw * col + cw / 2, top + textOffset, textPaint);
        }
        top += ch;
        textPaint.setTextAlign(Paint.Align.LEFT);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int first = firstColumn();
        Calendar calendar = (Calendar) month.clone();
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            float x = left + cw * (index % 7), y = top + ch * (index / 7);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            CalendarDay calendarDay = CalendarDay.from(calendar);
            if (calendarDay.equals(selected)) {
                canvas.drawCircle(x + cw / 2, y + ch / 2, Math.min(cw, ch) / 2.2f, selectionPaint);
            }
            SpannableString label = new SpannableString(String.valueOf(day));
            DayViewFacade facade = new DayViewFacade();
            // Decorators are asked again on every draw; the library applies them when added and
            // again only on invalidateDecorators().
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(calendarDay)) decorator.decorate(facade);
            }
            for (Object span : facade.spans) {
                label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int oldColor = textPaint.getColor();
            if (calendarDay.equals(selected)) textPaint.setColor(Color.WHITE);
            StaticLayout layout = new StaticLayout(label, textPaint, (int) cw, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(x, y + (ch - layout.getHeight()) / 2f);
            layout.draw(canvas);
            canvas.restore();
            textPaint.setColor(oldColor);
        }
    }
}
