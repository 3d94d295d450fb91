// Stand-in for the animated-icons library's AnimatedIcon (tarek360, JitPack only), which no
// reachable registry serves. A drawable icon with one animation, driven by a 0..1 progress.
package tarek360.animated.icons;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class AnimatedIcon extends Drawable {

    protected float progress;

    void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
