// Stand-in for Flipboard's BottomSheet commons MenuSheetView (com.flipboard:bottomsheet-commons),
// which no reachable registry serves. A titled list of a menu's visible items; a tap on a row is
// reported to the OnMenuItemClickListener.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuSheetView extends FrameLayout {

    public enum MenuType { LIST }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout rows;
    private final OnMenuItemClickListener listener;

    /**
     * menuType is ignored and LIST is the only value, while the library also offers a GRID layout
     * for the menu items.
     */
    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.listener = listener;
        this.menu = new MenuBuilder(context);
        setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.DKGRAY);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setPadding(pad, pad, pad, pad / 2);
            column.addView(titleView);
        }
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        column.addView(scroll);
        addView(column);
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        updateMenu();
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Rebuilds the rows from the menu's current items (titles, icons, visibility).
     */
    public void updateMenu() {
        rows.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextColor(Color.BLACK);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(48));
            row.setPadding(dp(16), 0, dp(16), 0);
            row.setCompoundDrawablePadding(dp(16));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                if (listener != null) listener.onMenuItemClick(item);
            });
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // titles and visibility may have been changed through getMenu() since the last update
        updateMenu();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
