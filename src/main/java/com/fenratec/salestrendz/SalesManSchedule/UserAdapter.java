/*
 * A RecyclerView adapter that lists users by name in supplier_adapter rows. A tap on a row's
 * llParent is reported to the onClickSupplier listener with the adapter position and the filters
 * string. setFilter replaces the shown list, sets filters to "filter" and redraws every row. The
 * position a listener receives therefore refers to whichever list was set last, not necessarily
 * the one passed to the constructor.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    private List<SelectUserModel.UsersBean> usersBeanList;
    onClickSupplier onClickSupplier;
    /**
     * Starts empty and is set to "filter" by setFilter. Nothing here sets it back, so every click
     * after the first setFilter call passes "filter".
     */
    private String filters = "";

    UserAdapter(List<SelectUserModel.UsersBean> usersBeanList, UserAdapter.onClickSupplier listener, SharedPreferences sharedPreferences) {
        this.usersBeanList = usersBeanList;
        onClickSupplier = listener;
    }


    @NonNull
    @Override
    public UserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supplier_adapter, parent, false);
        return new UserAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserAdapter.ViewHolder holder, int position) {
        SelectUserModel.UsersBean bean = usersBeanList.get(position);
        holder.txt_title.setText(bean.getUser_name());
    }

    @Override
    public int getItemCount() {
        return usersBeanList.size();
    }

    void setFilter(List<SelectUserModel.UsersBean> keys) {
        this.usersBeanList = keys;
        filters = "filter";
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_title;
        LinearLayout llParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            llParent = itemView.findViewById(R.id.llParent);

            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is tapped while
            // the adapter's data is being updated, and that -1 reaches the listener unchanged.
            llParent.setOnClickListener(v -> onClickSupplier.onClickPosition(getAdapterPosition(), filters));

        }
    }


    public interface onClickSupplier {
        void onClickPosition(int position, String filter);
    }
}
