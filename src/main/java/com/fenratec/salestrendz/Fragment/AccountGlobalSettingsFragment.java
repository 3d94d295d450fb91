/*
 * Lists three account settings entries, each with an icon and a label, and opens a settings screen
 * when one is tapped. init pairs the names and drawable ids by index into MoreModel.SubModel
 * objects and passes them to the inner customAdapter. Its getView binds each row through a
 * ViewHolder kept as the row's tag and loads the icon through getDrawableImage. The row position
 * decides which screen starts, so the order of the names must match the order of the branches in
 * the click listener.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.GeneralFeatureActivity;
import com.fenratec.salestrendz.GeneralLabelActivity;
import com.fenratec.salestrendz.GeneralSettingActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.MoreModel;

import java.util.ArrayList;
import java.util.List;

public class AccountGlobalSettingsFragment extends Fragment {

    private ListView listview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_global_settings, container, false);
        init(view);
        MyApplication.getApplication().trackScreenView("Account Global Setting Fragment");
        return view;
    }

    void init(View view) {
        listview = (ListView) view.findViewById(R.id.listview);

        // This array runs parallel to mList by index. The loop reads image_icon[i] for each name,
        // so a name added without a matching icon here throws ArrayIndexOutOfBoundsException.
        int image_icon[] = {
                R.drawable.ic_general_setting, R.drawable.ic_feature_setting,
                R.drawable.ic_label_setting};

        List<String> mList = new ArrayList<>();
        mList.add("General Settings");
        mList.add("Feature Settings");
        mList.add("Label Settings");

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
    /**
     * Resolves a drawable id against the hosting activity's resources. On API 21 and above it uses
     * the overload that takes the activity theme. The fragment must be attached, since
     * getActivity() is dereferenced.
     */
    private Drawable getDrawableImage(int id) {
        if (Build.VERSION.SDK_INT >= 21) {
            return getActivity().getResources().getDrawable(id, getActivity().getTheme());
        } else {
            return getActivity().getResources().getDrawable(id);
        }

    }
    private class customAdapter extends BaseAdapter {
        ViewHolder viewHolder;
        ArrayList<MoreModel.SubModel> packageList;
        private LayoutInflater mInflater;

        customAdapter(Context context, ArrayList<MoreModel.SubModel> accountGlobalSettingsModels) {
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

            // The two child views are found only when a row is first inflated and are kept in the
            // tag, so a recycled row needs no findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.row_moreview, parent, false);

                viewHolder.tv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.txtListChild = (TextView) convertView.findViewById(R.id.textView1);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MoreModel.SubModel model = packageList.get(position);
            viewHolder.tv_icon.setImageDrawable(getDrawableImage(model.getImage()));
            viewHolder.txtListChild.setText(model.getName());
            // A new listener is set on each bind, because a recycled row may have been showing
            // another position. Position 0 opens GeneralSettingActivity, 1 opens
            // GeneralFeatureActivity, and 2 or any higher position falls through to
            // GeneralLabelActivity.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position==0){
                        startActivity(new Intent(getActivity(), GeneralSettingActivity.class));
                    }else if (position==1){
                        startActivity(new Intent(getActivity(), GeneralFeatureActivity.class));
                    }else {
                        startActivity(new Intent(getActivity(), GeneralLabelActivity.class));
                    }
                }
            });
            return convertView;
        }
    }

    private class ViewHolder {
        TextView txtListChild;
        ImageView tv_icon;
    }
}
