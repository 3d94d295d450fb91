// Stand-in for SwipeMenuListView's SwipeMenuItem (com.baoyz.swipemenulistview:library), which no
// reachable registry serves. One action shown when a row is swiped open: a width and a drawable.
package com.baoyz.swipemenulistview;

import android.content.Context;

/**
 * This stub has no title or icon setters, which the library's SwipeMenuItem has.
 */
public class SwipeMenuItem {

    private final Context context;
    private int width;
    private int backgroundRes;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBackground(int resId) {
        this.backgroundRes = resId;
    }

    int getWidth() {
        return width;
    }

    int getBackgroundRes() {
        return backgroundRes;
    }
}
