/*
 * Hosts a shop's six tabbed pages and a right-side filter drawer. init wires the toolbar, a
 * ViewPager fed by ViewPagerAdapter, the tabs, the drawer and its controls, and reads the starting
 * page from the intent. onCreate then builds two filter lists and registers the tab listener that
 * swaps the toolbar's right-hand control per tab. It then selects the starting page and attaches
 * the two list adapters. The drawer is locked against swipes and is opened from the "Filters"
 * text, while the toolbar icon button opens the order-booking screen.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenratec.salestrendz.Fragment.ShopAccessFragment;
import com.fenratec.salestrendz.Fragment.ShopActivitiesFragment;
import com.fenratec.salestrendz.Fragment.ShopAnalyticsFragment;
import com.fenratec.salestrendz.Fragment.ShopChatFragment;
import com.fenratec.salestrendz.Fragment.ShopInfoFragment;
import com.fenratec.salestrendz.Fragment.ShopOrdersFragment;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private CheckBox ckb_visits,ckb_orderplaced,ckb_order_supplier,ckb_free_sample,ckb_panding_order;
    private ListView listview_range,listview_represent;
    private TextView txt_filter_apply,txt_right_title;
    private LinearLayout right_drawer;
    private DrawerLayout drawer_layout;
    private ImageButton btn_right_title;

    /**
     * Index of the page shown first; it stays 0 unless init finds the intent extra, and init must
     * run before onCreate passes it to setCurrentItem.
     */
    int  position=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        init();

        // Rows for the date-range list; all five carry the same name, so they differ only by
        // position.
        ArrayList<FilterModel> itemArrayList=new ArrayList<>();

        for(int i=0;i<5;i++){
            FilterModel model=new FilterModel();
            model.setName("Current Week");
            itemArrayList.add(model);
        }

        // Rows for the second filter list, likewise five rows sharing one name.
        ArrayList<FilterModel> modelList=new ArrayList<>();

        for(int i=0;i<5;i++){
            FilterModel model=new FilterModel();
            model.setName("Alex Morgan");
            modelList.add(model);
        }

        // Tab positions follow the addFragment order in setupViewPager (0 CHAT through 5 ACCESS),
        // so reordering tabs means updating these branches. The starting tab read in init() from
        // the intent is selected only after this listener is added, so a tab other than the first
        // passes through here too.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 1 to 3 show the icon button, each with its own drawable, but a click
                // on it starts the same order-booking activity whichever icon is shown.
                if(tab.getPosition() == 1){
                    // The keyboard is hidden 200 ms later through a Handler on the main thread
                    // rather than at once; tab 0 skips this step.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.hideKeyboard(ShopActivity.this);
                        }
                    } , 200);
                    txt_right_title.setVisibility(View.GONE);
                    btn_right_title.setVisibility(View.VISIBLE);

                    btn_right_title.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_more_solid));
                }else if(tab.getPosition() == 2){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.hideKeyboard(ShopActivity.this);
                        }
                    } , 200);
                    txt_right_title.setVisibility(View.GONE);
                    btn_right_title.setVisibility(View.VISIBLE);

                    btn_right_title.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_orderx));
                }else if(tab.getPosition() == 3){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.hideKeyboard(ShopActivity.this);
                        }
                    } , 200);
                    txt_right_title.setVisibility(View.GONE);
                    btn_right_title.setVisibility(View.VISIBLE);

                    btn_right_title.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_camerax));
                }else if(tab.getPosition() == 4){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.hideKeyboard(ShopActivity.this);
                        }
                    } , 200);
                    txt_right_title.setVisibility(View.GONE);
                    btn_right_title.setVisibility(View.GONE);
                }else if(tab.getPosition() == 5){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.hideKeyboard(ShopActivity.this);
                        }
                    } , 200);
                    txt_right_title.setVisibility(View.GONE);
                    btn_right_title.setVisibility(View.GONE);
                }else{
                    btn_right_title.setVisibility(View.GONE);
                    txt_right_title.setVisibility(View.VISIBLE);
                    txt_right_title.setText("Filters");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(position);

       // Both adapters receive the application context and use it only to get a LayoutInflater.
       RangeAdapter adapter=new RangeAdapter(getApplicationContext(),itemArrayList);
       listview_range.setAdapter(adapter);

       RepresentAdapter adapter2=new RepresentAdapter(getApplicationContext(),modelList);
       listview_represent.setAdapter(adapter2);


    }

    void  init(){
        toolbar=findViewById(R.id.shop_custom_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.WHITE);

        viewPager=findViewById(R.id.viewpager);
        // The adapter is set here, before the tabs are linked, so setupWithViewPager builds one
        // tab per page, titled from getPageTitle.
        setupViewPager(viewPager);

        tabLayout=findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        AppBarLayout mAppBarLayout=(AppBarLayout) findViewById(R.id.appBarLayout);

        // setOutlineProvider exists only from API 21; a null provider removes the outline the app
        // bar's elevation shadow is drawn from.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mAppBarLayout.setOutlineProvider(null);
        }

        ImageButton btn_back=findViewById(R.id.btn_back);
        TextView txt_filter_subtitle=findViewById(R.id.txt_filter_subtitle);


        drawer_layout=findViewById(R.id.drawer_layout);
        // When locked closed, the drawer cannot be swiped open, but the openDrawer call in onClick
        // still opens it.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        right_drawer=findViewById(R.id.right_drawer);

        txt_filter_apply=findViewById(R.id.txt_filter_apply);
        btn_right_title=findViewById(R.id.btn_right_title);
        txt_right_title=findViewById(R.id.iv_icon);

        listview_range=findViewById(R.id.listview_range);
        // Only the range list gets an empty view; the representative list shows nothing special
        // when empty.
        listview_range.setEmptyView(findViewById(R.id.ll_empty));
        listview_represent=findViewById(R.id.listview_represent);


        ckb_visits=findViewById(R.id.ckb_visits);
        ckb_orderplaced=findViewById(R.id.ckb_orderplaced);
        ckb_order_supplier=findViewById(R.id.ckb_order_supplier);
        ckb_free_sample=findViewById(R.id.ckb_free_sample);
        ckb_panding_order=findViewById(R.id.ckb_panding_order);

        btn_back.setOnClickListener(this);
        btn_right_title.setOnClickListener(this);
        txt_filter_apply.setOnClickListener(this);
        txt_right_title.setOnClickListener(this);

        // All five filter checkboxes share onCheckedChanged, which only recolours their text.
        ckb_visits.setOnCheckedChangeListener(this);
        ckb_orderplaced.setOnCheckedChangeListener(this);
        ckb_order_supplier.setOnCheckedChangeListener(this);
        ckb_free_sample.setOnCheckedChangeListener(this);
        ckb_panding_order.setOnCheckedChangeListener(this);

        txt_filter_subtitle.setText("FIlter Updates");

        // Absent the "viewpager_position" extra, getInt returns 0; ViewPager clamps an index past
        // the last page to the last page. onCreate selects it after registering the tab listener.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            position=bundle.getInt("viewpager_position");
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ShopChatFragment(), "CHAT");
        adapter.addFragment( new ShopActivitiesFragment(), "ACTIVITIES");
        adapter.addFragment( new ShopOrdersFragment(), "ORDERS");
        adapter.addFragment( new ShopInfoFragment(), "INFO");
        adapter.addFragment( new ShopAnalyticsFragment(), "ANALYTICS");
        adapter.addFragment( new ShopAccessFragment(), "ACCESS");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs rather than else-if, but a view has one id, so at most one
        // branch runs per click.
        if(view.getId() == R.id.btn_back){
            onBackPressed();
        }

        if(view.getId() == R.id.iv_icon){

            // The keyboard is hidden first and the drawer opened 200 ms later on the main thread.
            Utils.hideKeyboard(this);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawer_layout.openDrawer(right_drawer);
                }
            } , 200);

        }

        // Apply only closes the drawer; this handler does not read the checkbox or list
        // selections.
        if(view.getId() == R.id.txt_filter_apply){
            drawer_layout.closeDrawer(right_drawer );
        }

        if(view.getId() == R.id.btn_right_title){
            startActivity(new Intent(getApplicationContext(),ShopBookOrderActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state: checked boxes get white text, unchecked ones the dark_color
        // resource.
        if(b){
            compoundButton.setTextColor(ContextCompat.getColor(getApplicationContext(),android.R.color.white));
        }else{
            compoundButton.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.dark_color));
        }
    }


    /**
     * Keeps pages and titles in two parallel lists that only addFragment fills, one entry each per
     * call, so index i of both lists belongs to the same tab; getCount follows the fragment list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in setupViewPager; FragmentPagerAdapter calls this only
            // when its fragment manager holds no fragment for that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Adapter for the date-range filter list: one row per FilterModel, where each tap toggles only
     * that row's flag, so several rows can be selected at once.
     */
    class RangeAdapter extends BaseAdapter{
        private Context context;
        ArrayList<FilterModel> packageList;

        public RangeAdapter(Context context, ArrayList<FilterModel> result) {
            this.packageList = result;
            this.context = context;

        }
        @Override
        public int getCount() {
            return packageList.size();
        }

        @Override
        public Object getItem(int position) {
            return packageList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;

            // A row is inflated only when the ListView has none to recycle; a recycled row brings
            // its ViewHolder back through the tag.
            if(convertView==null){
                holder=new ViewHolder();
                LayoutInflater li=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView=li.inflate(R.layout.filter_rangeview, parent,false);

                holder.apkName=convertView.findViewById(R.id.textView1);
                holder.ck1=convertView.findViewById(R.id.checkBox1);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
                // Clears any checked-change listener on a recycled checkbox before setChecked
                // below, so restoring the box for a different row cannot trigger it.
                holder.ck1.setOnCheckedChangeListener(null);
            }
            final FilterModel model=packageList.get(position);

            final ViewHolder finalHolder = holder;
            // Keeps the checkbox from taking focus so that the row's click listener, not the
            // checkbox, gets taps on the row.
            holder.ck1.setFocusable(false);
            holder.apkName.setText(model.getName());
            holder.ck1.setChecked(model.isSelected());
            // A new click listener replaces the old one on each bind and captures this position's
            // model, so a recycled row toggles the item it now shows; model and checkbox change
            // together, with no notifyDataSetChanged.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Example: tapping an unchecked row sets the flag to true and ticks the box; a
                    // second tap clears both.
                    if(model.isSelected()){
                        model.setSelected(false);
                        finalHolder.ck1.setChecked(false);
                    }else{
                        model.setSelected(true);
                        finalHolder.ck1.setChecked(true);
                    }
                }
            });

            return convertView;
        }

        class ViewHolder{
            TextView apkName;
            CheckBox ck1;
        }
    }

    /**
     * Same binding as RangeAdapter, including the filter_rangeview row layout, applied to the
     * second list; the two are separate copies, so a change to one is not picked up by the other.
     */
    class RepresentAdapter extends BaseAdapter{
        private Context context;
        ArrayList<FilterModel> packageList;

        public RepresentAdapter(Context context, ArrayList<FilterModel> result) {
            this.packageList = result;
            this.context = context;
        }
        @Override
        public int getCount() {
            return packageList.size();
        }

        @Override
        public Object getItem(int position) {
            return packageList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;

            if(convertView==null){
                holder=new ViewHolder();
                LayoutInflater li=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView=li.inflate(R.layout.filter_rangeview, parent,false);

                holder.apkName=convertView.findViewById(R.id.textView1);
                holder.ck1=convertView.findViewById(R.id.checkBox1);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
                // As in RangeAdapter, the listener is detached before the recycled checkbox is
                // re-set for its new item.
                holder.ck1.setOnCheckedChangeListener(null);
            }
            final FilterModel model=packageList.get(position);

            final ViewHolder finalHolder = holder;
            holder.ck1.setFocusable(false);
            holder.apkName.setText(model.getName());
            // The checkbox is set from the model on every bind, so a recycled row shows its new
            // item's flag rather than the previous item's.
            holder.ck1.setChecked(model.isSelected());
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Flag and checkbox flip together, so the next rebind from getView shows the
                    // same state the user just saw.
                    if(model.isSelected()){
                        model.setSelected(false);
                        finalHolder.ck1.setChecked(false);
                    }else{
                        model.setSelected(true);
                        finalHolder.ck1.setChecked(true);
                    }
                }
            });

            return convertView;
        }

        class ViewHolder{
            TextView apkName;
            CheckBox ck1;
        }
    }

}
