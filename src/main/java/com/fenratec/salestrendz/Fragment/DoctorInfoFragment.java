/*
 * Shows two lists of icon rows: the first three action labels go in one ListView and the remaining
 * six in a second. Labels and drawable ids are paired by index into MoreModel.SubModel objects,
 * each list gets its own customAdapter, and Utils.updateListViewHeight is then called on both
 * lists. No row click handling is set up here.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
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

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.MoreModel;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoFragment extends Fragment {

    private ListView listview, sub_listview;

    public DoctorInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_doctor_info, container, false);
        init(view);
        return view;
    }

    void init(View view) {
        listview = (ListView) view.findViewById(R.id.listview);
        sub_listview = (ListView) view.findViewById(R.id.sub_listview);

        // The labels and drawables are paired by index, so both must keep the same order; the
        // second loop runs to list.size() and reads img[i], so a label without a matching drawable
        // would throw an index exception.
        final int[] img = {R.drawable.ic_rect, R.drawable.ic_rect, R.drawable.ic_rect, R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6};
        List<String> list = new ArrayList<>();
        list.add("Edit customer details");
        list.add("Assign to new Route");
        list.add("All orders");
        list.add("Call");
        list.add("Email");
        list.add("New Order");
        list.add("Free Sample");
        list.add("Shop Visited");
        list.add("Order Supplied");

        ArrayList<MoreModel.SubModel> arrayList2 = new ArrayList<>();
        // Indexes 0 to 2 fill the upper list.
        for (int i = 0; i < 3; i++) {
            MoreModel.SubModel mainModel2 = new MoreModel.SubModel();
            mainModel2.setName(list.get(i));
            mainModel2.setImage(img[i]);
            arrayList2.add(mainModel2);
        }

        customAdapter adapter1 = new customAdapter(getActivity(), arrayList2);
        listview.setAdapter(adapter1);
        // The empty view is shown only when the upper list's adapter has no rows; the lower list
        // has none set.
        listview.setEmptyView(view.findViewById(R.id.ll_empty));
        ArrayList<MoreModel.SubModel> arrayList = new ArrayList<>();
        // Indexes 3 to 8 fill the lower list, six rows.
        for (int i = 3; i < list.size(); i++) {
            MoreModel.SubModel mainModel = new MoreModel.SubModel();
            mainModel.setName(list.get(i));
            mainModel.setImage(img[i]);
            arrayList.add(mainModel);
        }


        customAdapter adapter = new customAdapter(getActivity(), arrayList);
        sub_listview.setAdapter(adapter);

        Utils.updateListViewHeight(listview);
        Utils.updateListViewHeight(sub_listview);

    }

    /**
     * Adapter that shows each SubModel as one row_moreview row with its icon and name.
     */
    private class customAdapter extends BaseAdapter {
        ArrayList<MoreModel.SubModel> packageList;
        /**
         * A single holder field reused across getView calls; it is reassigned on every call, so it
         * only refers to the row being bound at that moment.
         */
        ViewHolder viewHolder;
        private LayoutInflater mInflater;

        public customAdapter(Context context, ArrayList<MoreModel.SubModel> packg) {
            super();
            this.packageList = packg;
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
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated and its holder stored as the view tag; a recycled row takes
            // its holder back from the tag, so the view lookups run only once per row view.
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
            return convertView;
        }

    }

    /**
     * On Lollipop and later the theme-aware overload is used, otherwise the older one; both go
     * through getActivity(), so the fragment must be attached when rows are bound.
     */
    private Drawable getDrawableImage(int image) {
        Drawable imageDraw;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageDraw = getActivity().getResources().getDrawable(image, getActivity().getTheme());
        } else {
            imageDraw = getActivity().getResources().getDrawable(image);
        }
        return imageDraw;
    }

    private class ViewHolder {

        TextView txtListChild;
        ImageView tv_icon;
    }
}
