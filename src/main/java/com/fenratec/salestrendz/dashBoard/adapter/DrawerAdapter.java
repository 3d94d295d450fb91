/*
 * Binds navigation-drawer rows from a DrawerItemModel list that the caller supplies and this
 * adapter keeps by reference. Each row shows a title, secondary text and an icon. The entry titled
 * "Orders", matched without regard to case, gets a visible bottom divider and green badge styling.
 * A row tap is forwarded as its position to the EventListener, if one has been set.
 */
package com.fenratec.salestrendz.dashBoard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.DrawerItemModel;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    Context context;
    private EventListener mEventListener;
    /**
     * This is the caller's own list, not a copy. Edits made to it elsewhere change what is bound,
     * but only appear after a notify call.
     */
    public List<DrawerItemModel> stList;


    public DrawerAdapter(List<DrawerItemModel> students, Context con) {
        this.stList = students;
        this.context = con;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // A null parent means the XML layout parameters of the row root are not applied against
        // the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_drawer, null);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, final int position) {
        DrawerItemModel drawerModel = stList.get(position);
        viewholder.tvTitleDrawer.setText(drawerModel.getTitle());
        viewholder.tvSecondDrawer.setText(drawerModel.getSecondTexr());
        viewholder.imgDrawerIcon.setImageDrawable(drawerModel.getIcon());

        // bottom line
        if (drawerModel.getTitle().equalsIgnoreCase("Orders")) {
            viewholder.viewBottomDrawer.setVisibility(View.VISIBLE);
        } else {
            // Non-Orders rows keep the divider's space (INVISIBLE rather than GONE). Its layout
            // params are reset to full width and wrap-content height.
            viewholder.viewBottomDrawer.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewholder.viewBottomDrawer.setLayoutParams(params);
            viewholder.viewBottomDrawer.setVisibility(View.INVISIBLE);
        }

        // order
        if (drawerModel.getTitle().equalsIgnoreCase("Orders")) {
            // Green background and green secondary text mark the Orders entry. A title such as
            // "orders" also matches here.
            viewholder.layoutCommingSoon.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_box_green));
            viewholder.tvSecondDrawer.setTextColor(context.getResources().getColor(R.color.green));
        }

        // The listener is read when the click happens, so one set after binding still receives
        // clicks. The position passed is the index captured when the row was bound.
        viewholder.ll_returns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null)
                    mEventListener.onItemViewClicked(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return stList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitleDrawer;
        public TextView tvSecondDrawer;
        ImageView imgDrawerIcon;
        View viewBottomDrawer;
        LinearLayout layoutCommingSoon;
        LinearLayout ll_returns;

        public ViewHolder(View view) {
            super(view);
            tvTitleDrawer = (TextView) view.findViewById(R.id.tvTitleDrawer);
            tvSecondDrawer = (TextView) view.findViewById(R.id.tvSecondDrawer);
            imgDrawerIcon = (ImageView) view.findViewById(R.id.imgDrawerIcon);
            viewBottomDrawer = view.findViewById(R.id.viewBottomDrawer);
            layoutCommingSoon = (LinearLayout) view.findViewById(R.id.layoutCommingSoon);
            ll_returns = (LinearLayout) view.findViewById(R.id.ll_returns);
        }
    }

    public List<DrawerItemModel> getStudentist() {
        return stList;
    }


    public interface EventListener {
        void onItemViewClicked(int position);
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }


}
