/*
 * Builds the flight animation for a chosen view. The setters store the activity, the two views, a
 * duration and a listener, and return this for chaining. startAnimation then measures both views
 * and runs one AnimatorSet. roundCopy renders the target into a circular bitmap, which an
 * ImageView added to the window's decor view carries across the screen; the copy removes itself
 * when the set ends.
 */
package com.fenratec.salestrendz.Utills;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * "Add to cart" animation: a round copy of the target view flies over the screen into the
 * destination view, shrinking and fading, then disappears. Set the activity, both views and
 * optionally the duration and a listener, then call startAnimation.
 */
public class CircleAnimationUtil {

    /**
     * In milliseconds, as AnimatorSet.setDuration takes it.
     */
    private static final int DEFAULT_DURATION = 1000;

    private Activity activity;
    private View targetView;
    private View destView;
    private int moveDuration = DEFAULT_DURATION;
    private Animator.AnimatorListener animationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View view) {
        this.targetView = view;
        return this;
    }

    public CircleAnimationUtil setDestView(View view) {
        this.destView = view;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int duration) {
        this.moveDuration = duration;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        this.animationListener = listener;
        return this;
    }

    /**
     * Runs the flight. Without an activity, views or a drawn target (zero size), only the
     * listener's end is called, so the caller's follow-up still happens.
     */
    public void startAnimation() {
        if (activity == null || targetView == null || destView == null || targetView.getWidth() == 0 || targetView.getHeight() == 0) {
            if (animationListener != null) {
                AnimatorSet empty = new AnimatorSet();
                // The empty set is passed only because onAnimationEnd takes an Animator; nothing
                // was added to the window in this case.
                animationListener.onAnimationEnd(empty);
            }
            return;
        }
        // The decor view is the window's top view, so the copy can travel over every other view of
        // the activity.
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView flying = new ImageView(activity);
        flying.setImageBitmap(roundCopy(targetView));
        int size = Math.min(targetView.getWidth(), targetView.getHeight());
        int[] rootLocation = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        root.getLocationOnScreen(rootLocation);
        targetView.getLocationOnScreen(from);
        destView.getLocationOnScreen(to);
        // Screen positions minus the root's give root coordinates, and the offset centres the
        // square copy on the target. A 200x100 target gives size 100, so startX gets +50 and
        // startY +0.
        float startX = from[0] - rootLocation[0] + (targetView.getWidth() - size) / 2f;
        float startY = from[1] - rootLocation[1] + (targetView.getHeight() - size) / 2f;
        // The end puts the copy's centre on the destination's centre. Scaling pivots at the view
        // centre by default, so the shrinking copy stays centred there.
        float endX = to[0] - rootLocation[0] + destView.getWidth() / 2f - size / 2f;
        float endY = to[1] - rootLocation[1] + destView.getHeight() / 2f - size / 2f;
        root.addView(flying, new FrameLayout.LayoutParams(size, size));
        flying.setX(startX);
        flying.setY(startY);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(flying, View.X, startX, endX),
                ObjectAnimator.ofFloat(flying, View.Y, startY, endY),
                ObjectAnimator.ofFloat(flying, View.SCALE_X, 1f, 0.1f),
                ObjectAnimator.ofFloat(flying, View.SCALE_Y, 1f, 0.1f),
                ObjectAnimator.ofFloat(flying, View.ALPHA, 1f, 0.4f));
        set.setDuration(moveDuration);
        // Added before the caller's listener, so the copy is already gone from the window when the
        // caller hears of the end.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flying);
            }
        });
        if (animationListener != null) {
            set.addListener(animationListener);
        }
        set.start();
    }

    /**
     * The view drawn into a circle of its smaller side.
     */
    private static Bitmap roundCopy(View view) {
        // Draws the view at its full size, which needs a laid-out view; startAnimation's zero-size
        // check ensures that before calling.
        Bitmap copy = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(copy));
        int size = Math.min(copy.getWidth(), copy.getHeight());
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(copy, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix shift = new android.graphics.Matrix();
        // The shift crops the centre. For a 200x100 view, size is 100 and the bitmap moves 50
        // left, so the circle shows the middle square.
        shift.setTranslate(-(copy.getWidth() - size) / 2f, -(copy.getHeight() - size) / 2f);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return round;
    }
}
