// Stand-in for Flipboard's BottomSheet library (com.flipboard:bottomsheet-core), which no reachable
// registry serves. Shows one sheet view anchored to the bottom, above the content and a dimmed
// backdrop; tapping the backdrop dismisses the sheet.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View sheetView;
    private View dimView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The sheet appears at once, with no slide-in animation, peek state or dragging, all of which
     * the library's sheet has.
     */
    public void showWithSheetView(View sheetView) {
        if (this.sheetView != null) {
            dismissSheet();
        }
        dimView = new View(getContext());
        dimView.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        dimView.setOnClickListener(v -> dismissSheet());
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (sheetView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        // taps on the sheet stay on the sheet rather than reaching the backdrop
        sheetView.setClickable(true);
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.sheetView = sheetView;
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
        dimView = null;
    }
}
