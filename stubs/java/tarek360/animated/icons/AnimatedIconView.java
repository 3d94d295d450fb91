// Stand-in for the animated-icons library's AnimatedIconView (tarek360, JitPack only), which no
// reachable registry serves. Draws its AnimatedIcon and plays the icon's animation on request.
package tarek360.animated.icons;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedIconView extends View {

    private AnimatedIcon icon;
    private ValueAnimator animator;

    public AnimatedIconView(Context context) {
        super(context);
    }

    public AnimatedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatedIcon(AnimatedIcon icon) {
        if (this.icon != null) this.icon.setCallback(null);
        this.icon = icon;
        if (icon != null) {
            icon.setCallback(this);
            icon.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        invalidate();
    }

    public void startAnimation() {
        if (icon == null) return;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(a -> icon.setProgress((Float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return who == icon || super.verifyDrawable(who);
    }

    /** Honours its layout params; wrap_content takes the background's size, or 24dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(Math.max(size, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(size, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (icon != null) icon.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon != null) icon.draw(canvas);
    }
}
