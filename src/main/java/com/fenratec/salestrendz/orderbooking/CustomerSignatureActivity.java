/*
 * Captures a handwritten signature on a SignatureView and returns it to the calling activity. The
 * view gathers touch strokes into one Path, which both onDraw and getBitmap paint, so the saved
 * image matches the screen. Save refuses an empty path, encodes the bitmap as PNG and finishes
 * with RESULT_OK.
 */
package com.fenratec.salestrendz.orderbooking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.R;

import java.io.ByteArrayOutputStream;

/**
 * The customer signs with a finger; Save returns the signature as PNG bytes under "BitmapImage" (read by
 * OrderCheckOutActivity and AddAccountHolderAdapter), Clear starts again.
 */
public class CustomerSignatureActivity extends AppCompatActivity {

    SignatureView signatureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_signature);
        // Built in code and added to the frame, so the frame's size sets the saved bitmap's size.
        signatureView = new SignatureView(this);
        ((FrameLayout) findViewById(R.id.frame_signature)).addView(signatureView);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no bytes.
                finish();
            }
        });
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clear();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path means nothing was drawn since the screen opened or since the last
                // Clear.
                if (signatureView.path.isEmpty()) {
                    Toast.makeText(CustomerSignatureActivity.this, "Please sign first", Toast.LENGTH_SHORT).show();
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect on the output.
                signatureView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                Intent data = new Intent();
                data.putExtra("BitmapImage", stream.toByteArray());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Draws the finger's strokes in black on white.
     */
    static class SignatureView extends View {
        /**
         * Holds every stroke since the last clear; the activity reads it to check that something
         * was signed.
         */
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignatureView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN starts a new stroke at the finger. MOVE and UP extend it with straight
            // segments, so fast moves draw as chords.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, so the view keeps receiving the MOVE and UP
            // events that follow DOWN.
            return true;
        }

        void clear() {
            path.reset();
            invalidate();
        }

        Bitmap getBitmap() {
            // Uses at least 1x1 pixels, because createBitmap rejects a zero size, as before
            // layout. The white fill makes the PNG opaque instead of transparent.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
