/*
 * Draws a round badge with a number inside. The badge is a red filled circle with a white 2px
 * outline, and the number is centred in it. onSizeChanged must run before onDraw because it
 * creates the square offscreen bitmap and its canvas. onDraw paints into that bitmap and then
 * copies it onto the view. setMessageNum replaces the text and invalidates the view, which
 * triggers a redraw.
 */
package com.fenratec.salestrendz.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private static final int RED = 0xffD72D77;
    private static final int WHITE = 0xffffffff;
    /**
     * Fill paint for the red disc; circlePaint2 below is used for both the white ring and the
     * text.
     */
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float circleRadiusProgress = 0;
    private int maxCircleSize;
    private String message = "1";
    private Rect targetRect = null;
    private int textPaintBaseLine;
    private Bitmap tempBitmap;
    private Canvas tempCanvas;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(RED);

        circlePaint2.setStyle(Paint.Style.STROKE);
        circlePaint2.setStrokeWidth(2.0f);
        circlePaint2.setColor(WHITE);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the width serves as both the centre coordinate and the base radius. For example,
        // w=40 gives a centre at (20,20) and a drawn radius of 16.
        maxCircleSize = w/2;

        // Width is used for both sides, so the badge is square and the view height plays no part.
        tempBitmap = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(tempBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Shrinking the radius by 4 keeps the 2px stroke inside the bitmap so the ring is not
        // clipped at the edges.
        tempCanvas.drawCircle(maxCircleSize, maxCircleSize, maxCircleSize - 4, circlePaint);
        tempCanvas.drawCircle(maxCircleSize, maxCircleSize, maxCircleSize - 4, circlePaint2);

        Paint.FontMetricsInt fontMetrics = circlePaint2.getFontMetricsInt();
        targetRect = new Rect(0, 0, maxCircleSize * 2,
                maxCircleSize * 2);
        // Centres the text vertically. top is negative and bottom positive, so with a 40px rect,
        // top=-11 and bottom=3, the baseline is (40+0-3+11)/2 = 24.
        textPaintBaseLine = (targetRect.bottom + targetRect.top
                - fontMetrics.bottom - fontMetrics.top) / 2;
        // With centre alignment, the x passed to drawText is the text's midpoint, so centerX()
        // centres it horizontally.
        circlePaint2.setTextAlign(Paint.Align.CENTER);

        // The text uses the stroke paint, so the digits are drawn as white 2px outlines rather
        // than filled glyphs.
        tempCanvas.drawText("" + message, targetRect.centerX(),
                textPaintBaseLine, circlePaint2);

        canvas.drawBitmap(tempBitmap,0,0,null);
    }

    public void setMessageNum(int num) {
        // Stored as a string and drawn on the next onDraw; invalidate() is what schedules that
        // redraw.
        this.message = "" + num;
        invalidate();
    }
}
