/*
 * Shows a five-tab home screen in which each tab hosts its own container fragment, and opens on
 * the tab index passed in the "pos" intent extra. Tab titles come from a string array resource,
 * and the stored USER_TYPE_ID changes the fourth tab's icon (type 4) or its title (type 7). After
 * every tab change, doAction recolours all tab titles and underlines so only the current tab shows
 * the theme colour. Back presses first go to the current tab's container, which may pop its own
 * fragment stack. Only when it has nothing to pop does a second press within three seconds send
 * the user to the home screen.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTabHost;

import com.fenratec.salestrendz.Container.ActivityContainerFragment;
import com.fenratec.salestrendz.Container.BaseContainerFragment;
import com.fenratec.salestrendz.Container.CustSupMoreContainerFragment;
import com.fenratec.salestrendz.Container.LogNewContainerFragment;
import com.fenratec.salestrendz.Container.OrderPlacedContainerFragment;
import com.fenratec.salestrendz.Container.OrderToSupplyContainerFragment;
import com.fenratec.salestrendz.Custom.ForceUpdateAsync;
import com.fenratec.salestrendz.Utills.StaticData;

public class CustomerSupplierHomeActivity extends AppCompatActivity{

    /**
     * Each tag names a tab and also the tag under which FragmentTabHost adds that tab's fragment,
     * which onBackPressed relies on when it looks the fragment up.
     */
    private static final String TAB_1_TAG = "tab_1";
    private static final String TAB_2_TAG = "tab_2";
    private static final String TAB_3_TAG = "tab_3";
    private static final String TAB_4_TAG = "tab_4";
    private static final String TAB_5_TAG = "tab_5";
    /**
     * These indexes follow the order of the title array and of tabIcons in init, and they are the
     * values the "pos" extra may select.
     */
    private static final int FRAGMENT_ACTIVITIES =0;
    private static final int FRAGMENT_ORDER_PLACED =1;
    private static final int FRAGMENT_LOG_NEW =2;
    private static final int FRAGMENT_ORDER_TO_SUPPLY =3;
    private static final int FRAGMENT_MORE =4;
    /**
     * True only during the three seconds after a first unhandled back press.
     */
    private boolean exit =false;
    private SharedPreferences mPRefs;
    private String user_id, comp_id;
    private int USER_TYPE;

    /**
     * Static, so it always points at the tab host of the most recently created instance of this
     * activity.
     */
    public static FragmentTabHost mFragmentTabHost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.init(this);
        setContentView(R.layout.activity_customer_supplier_home);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults to 1 when nothing is stored, which gives the standard icon and title for the
        // fourth tab.
        USER_TYPE  = mPRefs.getInt("USER_TYPE_ID", 1);
        // init must run before setCurrentTab, because it assigns mFragmentTabHost and adds the
        // tabs.
        init();
        int pos  = getIntent().getIntExtra("pos",FRAGMENT_ACTIVITIES);
        mFragmentTabHost.setCurrentTab(pos);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        String[] fragmentTitles = getResources().getStringArray(R.array.fragment_titles_cust_sup);
        // Holds five icons, one per tab index; with USER_TYPE 4 the fourth tab uses the order icon
        // instead of the default one.
        int [] tabIcons = new int [] {R.drawable.tabselector, R.drawable.tab2_selector, R.drawable.tab3_selector, (USER_TYPE == 4)? R.drawable.order_selector: R.drawable.tab4_selector, R.drawable.tab5_selector};
        mFragmentTabHost = findViewById(R.id.tabhost);
        // Must follow the findViewById call, because it sets the background on mFragmentTabHost.
        setBorderOnHost();
        // setup must come before addTab, because adding a tab needs the context, fragment manager
        // and content container given here.
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // now populate the tab host
        for (int i = 0; i < fragmentTitles.length; ++i) {
            // Indexes past FRAGMENT_MORE match no branch, so at most the first five titles become
            // tabs.
            if (i==FRAGMENT_ACTIVITIES){
                mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_1_TAG)
                                .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),mFragmentTabHost,fragmentTitles[i],tabIcons[i])),
                        ActivityContainerFragment.class, null);
            }
            else if (i==FRAGMENT_ORDER_PLACED){
                mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_2_TAG)
                                .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),mFragmentTabHost,fragmentTitles[i],tabIcons[i])),
                        OrderPlacedContainerFragment.class,null);
            }
            else if (i==FRAGMENT_LOG_NEW){
                mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_3_TAG)
                                .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),mFragmentTabHost,fragmentTitles[i],tabIcons[i])),
                        LogNewContainerFragment.class,null);
            }
            else if (i==FRAGMENT_ORDER_TO_SUPPLY){
                mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_4_TAG)
                                .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),mFragmentTabHost,(USER_TYPE == 7)?"Info": fragmentTitles[i],tabIcons[i])),
                        OrderToSupplyContainerFragment.class,null);
            }
            else if (i==FRAGMENT_MORE){
                mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_5_TAG)
                                .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),mFragmentTabHost,fragmentTitles[i],tabIcons[i])),
                        CustSupMoreContainerFragment.class,null);
            }
        }
        // The tab dividers are removed, and the current tab is coloured once here because the
        // listener only fires on later changes.
        final TabWidget tabWidget = mFragmentTabHost.getTabWidget();
        tabWidget.setDividerDrawable(null);
        doAction(tabWidget);
        mFragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                doAction(tabWidget);
            }
        });
    }

    /**
     * Inflated with attachToRoot false, because TabHost attaches the indicator itself. The count
     * badge is made visible only for a tab titled "Chats".
     */
    public View createTabIndicator(LayoutInflater inflater,TabHost tabHost,String title, int icon) {
        View view = inflater.inflate(R.layout.tab_indicator, tabHost.getTabWidget(), false);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvCount  = (TextView) view.findViewById(R.id.tv_count);
        if (title.equals("Chats")){
            tvCount.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(icon);
        return view;
    }

    /**
     * Works in two passes: every tab's title and underline are reset to the dark colour, then the
     * current tab's are set to the theme colour. This avoids comparing each tab with the current
     * one.
     */
    void doAction(TabWidget widget){
        int unselectedColor=ContextCompat.getColor(getApplicationContext(),R.color.dark_color);
        int selectedColor=ContextCompat.getColor(getApplicationContext(),R.color.theme_color);
        for (int i = 0; i < widget.getChildCount(); i++) {
            TextView tv = (TextView) widget.getChildTabViewAt(i).findViewById(R.id.title);
            View bottom_View_Line = widget.getChildTabViewAt(i).findViewById(R.id.line);
            tv.setTextColor(unselectedColor);
            bottom_View_Line.setBackgroundColor(unselectedColor);
        }
        // correct wrong color on current tab
        TextView tv = (TextView) mFragmentTabHost.getCurrentTabView().findViewById(R.id.title);
        View bottom_View_Line = mFragmentTabHost.getCurrentTabView().findViewById(R.id.line);
        tv.setTextColor(selectedColor);
        bottom_View_Line.setBackgroundColor(selectedColor);
    }

    @Deprecated
    void setBorderOnHost(){
        GradientDrawable border = new GradientDrawable();
        // The stroke width comes from an integer resource and is drawn in the accent colour around
        // the whole tab host.
        border.setStroke(getResources().getInteger(R.integer.tabhost_top_line), ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        mFragmentTabHost.setBackground(border);
    }

    @Override
    public void onBackPressed() {
        // Stays false when the current tag matches no case, which leads straight to the exit logic
        // below.
        boolean isPopFragment = false;
        String currentTabTag = mFragmentTabHost.getCurrentTabTag();
        switch (currentTabTag) {
            case TAB_1_TAG:
                // popFragment returning true means the tab's container handled the back press
                // itself, so the activity does nothing more.
                isPopFragment = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_1_TAG)).popFragment();
                break;
            case TAB_2_TAG:
                isPopFragment = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_2_TAG)).popFragment();
                break;
            case TAB_3_TAG:
                isPopFragment = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_3_TAG)).popFragment();
                break;
            case TAB_4_TAG:
                isPopFragment = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_4_TAG)).popFragment();
                break;
            case TAB_5_TAG:
                isPopFragment = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_5_TAG)).popFragment();
                break;
        }
        if (!isPopFragment) {
            // A second unhandled press inside the window launches the home screen instead of
            // finishing, so this activity stays in its task.
            if (exit) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // The first unhandled press only warns the user and arms exit; the handler below
                // disarms it after 3000 ms.
                Toast.makeText(this, "Press Back again to Exit."
                        , Toast.LENGTH_SHORT).show();
                exit   = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exit =false;
                    }
                }, 3000);
            }

        }
    }

    /**
     * Reads the installed versionName and passes it, together with the preferences, to
     * ForceUpdateAsync, which runs as an async task.
     */
    public void forceUpdate(){
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;
        new ForceUpdateAsync(currentVersion,this,mPRefs).execute();
    }
}
