// Stand-in for the ChipCloud library's Chip (com.adroitandroid:chipcloud), which no reachable
// registry serves. A rounded label that shows whether it is selected.
package com.adroitandroid.chipcloud;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class Chip extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    private boolean selected;
    private int selectedColor, selectedFontColor, deselectedColor, deselectedFontColor;
    private int selectTransitionMS, deselectTransitionMS;
    private ValueAnimator animator;

    Chip(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(16 * density);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
    }

    void configure(int selectedColor, int selectedFontColor, int deselectedColor, int deselectedFontColor,
                   int selectTransitionMS, int deselectTransitionMS, boolean allCaps, int textSizePx) {
        this.selectedColor = selectedColor;
        this.selectedFontColor = selectedFontColor;
        this.deselectedColor = deselectedColor;
        this.deselectedFontColor = deselectedFontColor;
        this.selectTransitionMS = selectTransitionMS;
        this.deselectTransitionMS = deselectTransitionMS;
        setAllCaps(allCaps);
        if (textSizePx > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        background.setColor(deselectedColor);
        setTextColor(deselectedFontColor);
    }

    boolean isChipSelected() {
        return selected;
    }

    void setChipSelected(boolean selected, boolean animate) {
        if (this.selected == selected) return;
        this.selected = selected;
        int from = selected ? deselectedColor : selectedColor;
        int to = selected ? selectedColor : deselectedColor;
        setTextColor(selected ? selectedFontColor : deselectedFontColor);
        if (animator != null) animator.cancel();
        int duration = selected ? selectTransitionMS : deselectTransitionMS;
        if (!animate || duration <= 0) {
            background.setColor(to);
            return;
        }
        animator = ValueAnimator.ofArgb(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> background.setColor((Integer) a.getAnimatedValue()));
        animator.start();
    }
}
