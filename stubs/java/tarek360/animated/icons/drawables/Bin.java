// Stand-in for the animated-icons library's Bin (tarek360, JitPack only), which no reachable
// registry serves. A trash bin whose lid lifts and drops back as the animation runs.
package tarek360.animated.icons.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import tarek360.animated.icons.AnimatedIcon;

public class Bin extends AnimatedIcon {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Bin() {
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        if (size <= 0) return;
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        float u = size / 10f;
        paint.setStrokeWidth(u * 0.8f);
        // body
        canvas.drawRect(cx - 2.5f * u, cy - 2f * u, cx + 2.5f * u, cy + 4f * u, paint);
        canvas.drawLine(cx - u, cy - u, cx - u, cy + 3f * u, paint);
        canvas.drawLine(cx + u, cy - u, cx + u, cy + 3f * u, paint);
        // lid: lifted most at the middle of the animation
        float lift = (float) Math.sin(Math.PI * progress) * 1.5f * u;
        canvas.drawLine(cx - 3.5f * u, cy - 3f * u - lift, cx + 3.5f * u, cy - 3f * u - lift, paint);
        canvas.drawLine(cx - u, cy - 4f * u - lift, cx + u, cy - 4f * u - lift, paint);
    }
}
