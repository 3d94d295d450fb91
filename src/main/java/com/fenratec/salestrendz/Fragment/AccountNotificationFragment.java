/*
 * Shows a two-row list, EMAIL and SMS, and opens NotificationListActivity for the tapped type.
 * init builds MoreModel.SubModel objects from the names and hands them to the inner customAdapter.
 * Its getView binds each name through a ViewHolder kept as the row's tag. onCreateView records the
 * screen view after init.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.NotificationListActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.MoreModel;

import java.util.ArrayList;
import java.util.List;

public class AccountNotificationFragment extends Fragment {

    private ListView listview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_notification, container, false);
        init(view);
        MyApplication.getApplication().trackScreenView("Account Global Setting Fragment");
        return view;
    }

    void init(View view) {
        listview = (ListView) view.findViewById(R.id.listview);

        // There are three icons for two names. The loop stops at mList.size(), so only the first
        // two entries are read. The rows only show text, so the stored image is never drawn.
        int image_icon[] = {
                R.drawable.ic_general_setting, R.drawable.ic_feature_setting,
                R.drawable.ic_label_setting};

        List<String> mList = new ArrayList<>();
        mList.add("EMAIL");
        mList.add("SMS");

        ArrayList<MoreModel.SubModel> moreModels = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            MoreModel.SubModel model = new MoreModel.SubModel();
            model.setName(mList.get(i));
            model.setImage(image_icon[i]);
            moreModels.add(model);
        }
        customAdapter repairCustomerAdapter = new customAdapter(getActivity(), moreModels);
        listview.setAdapter(repairCustomerAdapter);
        listview.setEmptyView(view.findViewById(R.id.ll_empty));
    }

    private class customAdapter extends BaseAdapter {
        /**
         * Holds the holder of the most recently bound row; getView overwrites it on each call.
         */
        ViewHolder viewHolder;
        ArrayList<MoreModel.SubModel> packageList;
        private LayoutInflater mInflater;

        public customAdapter(Context context, ArrayList<MoreModel.SubModel> accountGlobalSettingsModels) {
            this.packageList = accountGlobalSettingsModels;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return packageList.size();
        }

        @Override
        public MoreModel.SubModel getItem(int position) {
            return packageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Only the text view is looked up, once per inflated row, and it is kept in the tag
            // for reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.rowview_notification, parent, false);
                viewHolder.txtListChild = (TextView) convertView.findViewById(R.id.textView1);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final MoreModel.SubModel model = packageList.get(position);
            viewHolder.txtListChild.setText(model.getName());
            // The listener is rebound on every call so a recycled row carries the model of its
            // current position. The model's name is passed as notification_type, so the receiving
            // screen gets exactly "EMAIL" or "SMS".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(),NotificationListActivity.class);
                    intent.putExtra("notification_type",model.getName());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    private class ViewHolder {
        TextView txtListChild;
    }
}
