/*
 * Backs an expandable list in which each group is a schedule entry showing its customer name and a
 * one-letter badge, and each child is one of that entry's schedule users. The adapter displays the
 * very list object the caller passes in, while a separate copy taken at construction serves as the
 * unfiltered source. filter clears and refills the displayed list from that copy and then notifies
 * the view, so the caller's list changes along with the display.
 */
package com.fenratec.salestrendz.SalesManSchedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.SchedulesModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SalesManExpandableListAdapter extends BaseExpandableListAdapter {
    List<SchedulesModel.ScheduleListBean> models;
    private LayoutInflater infalInflater;

    /**
     * Snapshot taken once in the constructor and not changed afterwards; every filter call
     * rebuilds the displayed list from it.
     */
    List<SchedulesModel.ScheduleListBean> orignal_models = new ArrayList<>();

    public SalesManExpandableListAdapter(Context context, List<SchedulesModel.ScheduleListBean> schedule_listBeans) {
        this.models = schedule_listBeans;
        this.orignal_models.addAll(schedule_listBeans);
        infalInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return models.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return models.get(groupPosition).getSchedule_users().size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return models.get(groupPosition).getVisit_datetime();
    }

    @Override
    public SchedulesModel.ScheduleListBean.ScheduleUsersBean getChild(int groupPosition, int childPosition) {
        return models.get(groupPosition).getSchedule_users().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false; child ids repeat
        // from one group to the next.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        getGroup(groupPosition);
        final SchedulesModel.ScheduleListBean model = models.get(groupPosition);
        ViewHolder holder = null;
        // Views are recycled: a fresh view is inflated and its holder stored as the tag only when
        // convertView is null, otherwise the stored holder is reused.
        if (convertView == null) {


            holder = new ViewHolder();
            convertView = infalInflater.inflate(R.layout.listivew_header, parent, false);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.txtLetter = convertView.findViewById(R.id.txtLetter);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtName.setText(model.getCust_name());
        char comCode = 0;
        // The letter badge shows the first character of the customer name. It stays blank when
        // the name is null or empty.
        holder.txtLetter.setText("");
        if (model.getCust_name() != null && !model.getCust_name().isEmpty()) {
            comCode = model.getCust_name().charAt(0);
            holder.txtLetter.setText(comCode + "");
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = infalInflater.inflate(R.layout.listview_child, parent, false);
            // The 60-pixel left indent is applied only when a child view is first inflated, and
            // recycled views keep it from then on.
            convertView.setPadding(60, 0, 0, 0);
            holder.txtUserName = (TextView) convertView.findViewById(R.id.txtUserName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SchedulesModel.ScheduleListBean.ScheduleUsersBean model = getChild(groupPosition, childPosition);
        holder.txtUserName.setText(model.getUser_name());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // Filters the groups by customer name
    public void filter(String charText) {
        // Matching ignores case: the query and each name are lowercased with the default locale
        // and compared as a substring, so the query "Ab" becomes "ab" and matches any name
        // containing "ab", "AB" or "aB" anywhere.
        charText = charText.toLowerCase(Locale.getDefault());
        models.clear();
        // An empty query restores every snapshot entry in its original order.
        if (charText.length() == 0) {
            models.addAll(orignal_models);
        } else {
            for (SchedulesModel.ScheduleListBean wp : orignal_models) {
                // Entries with a null customer name never match a non-empty query.
                if (charText.length() != 0 && wp.getCust_name() != null
                        && wp.getCust_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    models.add(wp);
                }
            }
        }
        // Redraws the list after the displayed list was emptied and refilled in place.
        notifyDataSetChanged();
    }


    /**
     * One holder type serves both kinds of row: group views fill txtName and txtLetter, child
     * views fill txtUserName.
     */
    private class ViewHolder {
        TextView txtUserName;
        TextView txtName;
        TextView txt_title;
        TextView txt_subtitle;
        ImageButton ib_menu;
        TextView txtLetter;

    }

}
