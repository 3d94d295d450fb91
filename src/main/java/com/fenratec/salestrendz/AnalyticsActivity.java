/*
 * Builds the analytics menu, a list of seven entries, each an icon and a label, and opens the
 * chart screen for the tapped entry. preparedData pairs a drawable and a label by index, taking
 * some label words from shared preferences so that stored terms replace the default ones.
 * onItemClick maps the tapped position to a chart activity and passes that position as the "pos"
 * extra. The order of entries in preparedData therefore has to match the cases in onItemClick.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fenratec.salestrendz.model.MoreModel.SubModel;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        android.view.View.OnClickListener {


    private ListView listview;
    private customAdapter adapter;
    private ImageButton btn_back;
    /**
     * Read by preparedData, so onCreate assigns it before building the adapter.
     */
    private SharedPreferences mPRefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Must run before the adapter is attached, since it assigns the list view used below.
        init();
        adapter = new customAdapter(getApplicationContext(),
                preparedData());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        View emptyView = findViewById(R.id.ll_empty);
        // Shown only when the adapter reports no rows.
        listview.setEmptyView(emptyView);
        this.btn_back.setOnClickListener(this);


    }

    void init() {
        this.listview = (ListView) findViewById(R.id.listview);
        this.btn_back = (ImageButton) findViewById(R.id.btn_back);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        ImageButton btn_done = (ImageButton) findViewById(R.id.btn_right_title);
        // This screen has no right-hand action, so that button is hidden.
        btn_done.setVisibility(View.GONE);
        txt_title.setText("Analytics");
        // Removes any compound drawable the title view carries from its layout.
        txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

        }

    }

    ArrayList<SubModel> preparedData() {
        ArrayList<SubModel> mList = new ArrayList<SubModel>();
        SubModel subModel = null;
        // Both this array and the names list hold seven entries, and the loop below reads index 0
        // to 6 of each; adding an entry means extending both, the loop bound and the click switch.
        int[] images = {R.drawable.a5, R.drawable.a3, R.drawable.a12, R.drawable.a8, R.drawable.a9,R.drawable.a10,R.drawable.a11};
        List<String> names = new ArrayList<>();
        // Each label word comes from a stored preference with a default, so with no "lbl_Customer"
        // stored the second row reads "Top Customer".
        names.add("Top "+mPRefs.getString("lbl_Organisation", "Organisation"));
        names.add("Top " + mPRefs.getString("lbl_Customer", "Customer"));
        names.add("Top " +mPRefs.getString("lbl_Route", "Route"));
        names.add("Order vs Visits");
        names.add("Order,Heat Map");
        // Unlike the first three rows, this label gets no "Top" prefix.
        names.add(mPRefs.getString("lbl_Salesman", "Sales Rep."));
        names.add("Top selling Products");

        for (int i = 0; i < 7; i++) {
            subModel = new SubModel();
            subModel.setName(names.get(i));
            subModel.setImage(images[i]);
            mList.add(subModel);
        }
        return mList;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Position follows the row order from preparedData, and the same number is sent as "pos"
        // to the opened screen.
        switch (position) {

            case 0:
                Intent intent = new Intent(getApplicationContext(), Chart_TopOrganization_Activity.class);
                intent.putExtra("pos", 0);
                startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(getApplicationContext(), Chart_TopCustomers_Activity.class);
                intent1.putExtra("pos", 1);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(getApplicationContext(), Chart_TopRoute_Activity.class);
                intent2.putExtra("pos", 2);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(getApplicationContext(), Chart_OrdersVisit_Activity.class);
                intent3.putExtra("pos", 3);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(getApplicationContext(), Chart_Order_Heate_Mao_Activity.class);
                intent4.putExtra("pos", 4);
                startActivity(intent4);
                break;

            case 5:
                Intent intent5 = new Intent(getApplicationContext(), Chart_Perfomance_Activity.class);
                intent5.putExtra("pos", 5);
                startActivity(intent5);
                break;
            case 6:
                Intent intent6 = new Intent(getApplicationContext(), Chart_Top_selling_products_Activity.class);
                intent6.putExtra("pos", 6);
                startActivity(intent6);
                break;

        }


    }

    /**
     * Plain adapter over a fixed list that is never filtered or changed after construction.
     */
    private class customAdapter extends BaseAdapter {

        ArrayList<SubModel> models;
        private LayoutInflater mInflater;
        /**
         * One shared holder field that getView reassigns each call.
         */
        ViewHolder viewHolder;
        private Context c;

        public customAdapter(Context context, ArrayList<SubModel> models) {
            this.models = models;
            this.mInflater = LayoutInflater.from(context);
            this.c = context;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public SubModel getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SubModel entry = models.get(position);

            if (convertView == null) {
                viewHolder = new ViewHolder();

                // Inflated against the parent for layout parameters but not attached, since the
                // ListView adds the row itself.
                convertView = mInflater.inflate(R.layout.row_moreview, parent,
                        false);

                viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);

                viewHolder.txtListChild = (TextView) convertView.findViewById(R.id.textView1);


                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The stored image value is a drawable resource id from the images array in
            // preparedData.
            viewHolder.iv_icon.setImageDrawable(ContextCompat.getDrawable(c, entry.getImage()));
            viewHolder.txtListChild.setText(entry.getName());


            return convertView;
        }

    }

    /**
     * Caches the two child views of a row so recycled rows skip the view lookups.
     */
    private class ViewHolder {

        TextView txtListChild;
        ImageView iv_icon;
    }
}
