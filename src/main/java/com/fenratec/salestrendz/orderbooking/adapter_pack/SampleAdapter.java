/*
 * Shows each string in a bold 16sp label centred in a 300 by 300 pixel box built in code, with
 * backgrounds cycling through four fixed colors by position.
 */
package com.fenratec.salestrendz.orderbooking.adapter_pack;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> items;
    private List<Integer> colors;

    public SampleAdapter(List<String> items) {
        this.items = items;

        // Predefine some colors for the backgrounds of the items.
        colors = new ArrayList<>();
        colors.add(0xffff0000);
        colors.add(0xff00ffff);
        colors.add(0xffffff00);
        colors.add(0xff00ff00);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        LinearLayout v = new LinearLayout(parent.getContext());
        TextView tv = new TextView(parent.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTypeface(null, Typeface.BOLD);
        v.addView(tv);
        // LayoutParams sizes are raw pixels, so the box's physical size varies with screen
        // density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(300, 300);
        v.setLayoutParams(lp);
        v.setGravity(Gravity.CENTER);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        LinearLayout v = (LinearLayout) itemHolder.itemView;
        // Cycle through the predefined colors.
        v.setBackgroundColor(colors.get(position % colors.size()));
        // Set some text to the item, so we can easily see what is going on.
        itemHolder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // Relies on onCreateViewHolder adding the TextView as the layout's first child.
            textView = (TextView) ((ViewGroup) itemView).getChildAt(0);
        }
    }
}
