/*
 * Seek bar that draws its current progress number as bold white centred text over the thumb, with
 * thumb size and text size read from dimension resources in the constructor.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fenratec.salestrendz.R;

public class TextThumbSeekBar extends AppCompatSeekBar {

    private TextPaint mTextPaint;
    private int mThumbSize;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbSize = getResources().getDimensionPixelSize(R.dimen.thumb_size);
        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.thumb_text_size));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Places the text at the thumb centre: at progress 0 it sits half a thumb in from the track
     * start, at max half a thumb before its end. With width 200, no padding or offset, thumb 40
     * and progress 50 of 100, x is 0 + 200 × 0.5 + 40 × 0 = 100. The y value adds half the text
     * height to the vertical centre. A max of 0 makes the ratio NaN or infinite rather than
     * throwing.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String progress = String.valueOf(getProgress());
        Rect rect = new Rect();
        mTextPaint.getTextBounds(progress, 0, progress.length(), rect);

        int thumbOffset = getThumbOffset();
        int paddingLeft = getPaddingLeft() - thumbOffset;
        int paddingRight = getPaddingRight() - thumbOffset;
        int trackLengthPixels = getWidth() - paddingLeft - paddingRight;
        float progressPercentage = (float) getProgress() / (float) getMax();

        canvas.drawText(progress,
                paddingLeft + trackLengthPixels * progressPercentage + mThumbSize * (0.5f - progressPercentage),
                getHeight() / 2f + rect.height() / 2f,
                mTextPaint);
    }
}
