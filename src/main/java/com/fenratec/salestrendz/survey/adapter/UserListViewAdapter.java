/*
 * Lists contact persons, highlights the selected one and keeps mselectUser pointing at it. The
 * select flag on each contact is the shared state. The constructor reads it to find the starting
 * choice, binding colors rows from it, and a tap rewrites it across the whole list before
 * redrawing.
 */
package com.fenratec.salestrendz.survey.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.CustomerModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The account's contact persons in a horizontal strip. Tapping one makes it the only selected
 * contact (mselectUser), the person who answers the survey.
 */
public class UserListViewAdapter extends RecyclerView.Adapter<UserListViewAdapter.ViewHolder> {

    public List<CustomerModel.Customer_Contact_DetailsModel> listdata;
    public CustomerModel.Customer_Contact_DetailsModel mselectUser;
    private Activity activity;

    /**
     * listdata must not be null, because the constructor loops over it at once.
     */
    public UserListViewAdapter(Activity activity, List<CustomerModel.Customer_Contact_DetailsModel> listdata, Activity screen) {
        this.activity = activity;
        this.listdata = listdata;
        // If several contacts arrive flagged, the last one wins. If none is flagged, mselectUser
        // stays null until a tap.
        for (CustomerModel.Customer_Contact_DetailsModel user : listdata) {
            // Boolean.TRUE.equals is false for null as well as for false, so an unset flag counts
            // as unselected.
            if (Boolean.TRUE.equals(user.getSelect())) {
                mselectUser = user;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_survey_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomerModel.Customer_Contact_DetailsModel user = listdata.get(position);
        holder.txt_user_name.setText(user.getContact_person_name());
        // The image is loaded only for a non-empty URL, and the placeholder shows until the load
        // finishes.
        if (user.getContact_person_image() != null && !user.getContact_person_image().isEmpty()) {
            Picasso.with(activity).load(user.getContact_person_image()).placeholder(R.drawable.userlist_defalut_image).into(holder.img_user);
        }
        // The color is set on every bind from the flag, not the position, so a reused row never
        // keeps an old highlight.
        holder.itemView.setBackgroundColor(Boolean.TRUE.equals(user.getSelect()) ? Color.parseColor("#FFBBDEFB") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // Every flag is cleared first so exactly one contact stays selected.
            // notifyDataSetChanged then rebinds all rows, since the previously highlighted
            // position is not tracked.
            for (CustomerModel.Customer_Contact_DetailsModel other : listdata) {
                other.setSelect(false);
            }
            user.setSelect(true);
            mselectUser = user;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_user;
        TextView txt_user_name;

        ViewHolder(View itemView) {
            super(itemView);
            img_user = itemView.findViewById(R.id.img_user);
            txt_user_name = itemView.findViewById(R.id.txt_user_name);
        }
    }
}
