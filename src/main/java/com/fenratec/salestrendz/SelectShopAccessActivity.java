/*
 * Shows a fixed three-choice access picker for one shop as a single-select checklist. onCreate
 * inflates the layout and calls init. init sets the header texts, hides the header's right-hand
 * view, pairs each title with the subtitle at the same index into ActivityTypeModel rows, and
 * hands them to the inner adapter. The adapter keeps the selection in each model's selected flag:
 * a row tap rewrites the flags and redraws the list, so the checkboxes are re-set from the models.
 * Only the back button is wired to the activity's click handler.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.model.ActivityTypeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectShopAccessActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView txt_subtitle,txt_title,txt_filter;
    private ImageButton btn_back;
    private ListView listview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop_access);
        init();
        btn_back.setOnClickListener(this);
    }

    void init() {
        listview = findViewById(R.id.listview);
        btn_back = findViewById(R.id.btn_back);
        txt_subtitle = findViewById(R.id.txt_subtitle);
        txt_title = findViewById(R.id.txt_title);

        // The view under this id is used as a TextView and hidden; INVISIBLE keeps its space in
        // the header, unlike GONE.
        txt_filter = findViewById(R.id.iv_icon);

        txt_filter.setVisibility(View.INVISIBLE);

        txt_subtitle.setText("Sam Carter");
        txt_title.setText("Sunrise Mart");

        // Titles and subtitles are paired by index, so both lists must keep the same length; the
        // loop runs to titles.size(), and a shorter subtitles list would throw.
        List<String> titles = new ArrayList<>(Arrays.asList("Full Access","Partial Access(Watcher)","No Access"));
        List<String> subtitles = new ArrayList<>(Arrays.asList("Place an order,Supply Order & Visit a shop","Read & watch activities, no actions."
                ,"This shop will be hidden from view"));

        ArrayList<ActivityTypeModel> modelList = new ArrayList<>();
        for(int i=0;i<titles.size();i++){
            ActivityTypeModel subTypeActivitiesModel = new ActivityTypeModel();
            subTypeActivitiesModel.setTxt_title(titles.get(i));
            subTypeActivitiesModel.setTxt_subtitle(subtitles.get(i));
            modelList.add(subTypeActivitiesModel);
        }

        customAdapter adapter=new customAdapter(getApplicationContext(),modelList);
        listview.setAdapter(adapter);
        // The empty view shows only when the adapter reports zero rows, so with these three fixed
        // rows it stays hidden.
        listview.setEmptyView(findViewById(R.id.ll_empty));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_back){
            onBackPressed();
        }
    }

    private class customAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Shared slot reassigned at the start of every getView call, so no value carries over
         * between rows.
         */
        ViewHolder holder;
        ArrayList<ActivityTypeModel> models;

        public customAdapter(Context context, ArrayList<ActivityTypeModel> models) {
            super();
            this.models = models;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public ActivityTypeModel getItem(int i) {
            return models.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.row_customersubtypeactivities, viewGroup,false);

                holder.ck1 = view.findViewById(R.id.checkBox1);
                holder.txt_title = view.findViewById(R.id.txt_title);
                holder.txt_subtitle = view.findViewById(R.id.txt_subtitle);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }



            ActivityTypeModel model= getItem(i);

            holder.txt_title.setText(model.getTxt_title());
            holder.txt_subtitle.setText(model.getTxt_subtitle());



            // A focusable checkbox inside a ListView row would take the row's clicks; turning
            // focus off lets the row's click listener below receive taps.
            holder.ck1.setFocusable(false);
            holder.ck1.setChecked(model.isSelected());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // single selection: clear all rows before toggling this one
                    for(ActivityTypeModel model:models){
                        model.setSelected(false);
                    }

                    // After the clearing loop this flag is always false, so the tapped row always
                    // ends up selected, even if it was selected already; once one row is picked, a
                    // tap never leaves the list with nothing chosen.
                    model.setSelected(!model.isSelected());

                    // Redraws the rows so that getView re-sets every checkbox from the updated
                    // flags, unticking the previously chosen row.
                    notifyDataSetChanged();
                }
            });

            return view;
        }

        private class ViewHolder {
            TextView txt_title,txt_subtitle;
            CheckBox ck1;
        }
    }
}
