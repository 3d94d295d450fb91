/*
 * Shows the detail screen for one flash message, looked up by the id passed in the launching
 * intent. onCreate gets the shared database handler and the default preferences, then init sets up
 * the header, reads the record once and fills in the sender name, date, text and avatar. The
 * record's organisation, user, supplier-type and customer-type fields are JSON string arrays.
 * getOrgMoreItems joins the organisation list into one comma-separated line, and getlist turns the
 * other lists into chip labels. Each chip cloud uses the same grey for its selected and deselected
 * states, with Mode.NONE and empty listeners, so the chips act as display-only tags.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.FlashMessageModel;
import com.squareup.picasso.Picasso;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FlashMessageDetailActivity extends AppCompatActivity {

    ImageButton btn_back;

    TextView tv_title,tv_subtitle,txt_right_title;

    DatabaseHandler db;
    int flash_msg_id;
    FlashMessageModel model;
    /**
     * Static field that every onCreate overwrites. Here it is only read for the "lbl_Organisation"
     * label override.
     */
    private static SharedPreferences mPRefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_message_detail);
        // Must be assigned before init, because init reads the message through this handler.
        db = DatabaseHandler.getInstance(getApplicationContext());
        // Loaded before init because init reads the organisation label from these preferences.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        init();
    }

    void init(){
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_title=findViewById(R.id.tv_title);
        tv_subtitle=findViewById(R.id.tv_subtitle);
        txt_right_title=findViewById(R.id.txt_right_title);
        txt_right_title.setVisibility(View.GONE);
        tv_subtitle.setText("Flash Message");
        tv_title.setText("Details");

        TextView txt_user_name,txt_last_update_time,txt_message,txt_org_count,txt_org_lst;

        txt_user_name=findViewById(R.id.txt_user_name);
        txt_last_update_time=findViewById(R.id.txt_last_update_time);
        txt_message=findViewById(R.id.txt_message);
        txt_org_count=findViewById(R.id.txt_org_count);
        txt_org_lst=findViewById(R.id.txt_org_lst);
        ChipCloud chip_select_user,chip_select_cust_type,chip_select_sup_type;
        chip_select_user=findViewById(R.id.chip_select_user);
        chip_select_cust_type=findViewById(R.id.chip_select_cust_type);
        chip_select_sup_type=findViewById(R.id.chip_select_sup_type);
        LinearLayout ll_cust_type_list,ll_sup_type_list;
        ll_cust_type_list=findViewById(R.id.ll_cust_type_list);
        ll_sup_type_list=findViewById(R.id.ll_sup_type_list);
        RoundedImageView img_profile=findViewById(R.id.img_profile);
        // Falls back to 1 when the extra is missing, so a launch without an id shows record 1
        // rather than an empty screen.
        flash_msg_id=getIntent().getIntExtra("flash_msg_id",1);

        // When no record is found, the whole block is skipped and the body views keep whatever
        // their layout gives them.
        model=db.detailFlashMessage(flash_msg_id);
        if(model!=null){
            txt_user_name.setText(model.getFlash_msg_user_fname());
            txt_last_update_time.setText(Utils.getDate(model.getFlash_msg_add_dt()));
            txt_message.setText(model.getFlash_msg());
            // One try covers the organisation text and all three chip clouds. A parse failure
            // stops every step after it: for example, a malformed user list means the supplier and
            // customer clouds are never built. The avatar load sits outside the try, so it still
            // runs.
            try {
                JSONArray msgsupplierIdlst=new JSONArray(model.getFlash_msg_org_list());
                // With the array ["A","B"] and no stored label, this shows "Flashed for 2
                // Organisation". A stored label replaces the last word.
                txt_org_count.setText(MessageFormat.format("Flashed for {0} {1}", msgsupplierIdlst.length(),
                        mPRefs.getString("lbl_Organisation", "Organisation")));
                // Reuses the array parsed above instead of parsing the field a second time.
                txt_org_lst.setText(getOrgMoreItems(msgsupplierIdlst));
                // The user cloud is built whatever the list length, unlike the supplier and
                // customer clouds below, which check for entries first.
                new ChipCloud.Configure()
                        .chipCloud(chip_select_user)
                        .selectedColor(Color.parseColor("#e0e0e0"))
                        .selectedFontColor(Color.parseColor("#84837a"))
                        .deselectedColor(Color.parseColor("#e0e0e0"))
                        .deselectedFontColor(Color.parseColor("#84837a"))
                        .selectTransitionMS(500)
                        .deselectTransitionMS(250)
                        .labels(getlist(model.getFlash_msg_user_list()))
                        .mode(ChipCloud.Mode.NONE)
                        .allCaps(false)
                        .gravity(FlowLayout.Gravity.LEFT)
                        .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                        .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                        .chipListener(new ChipListener() {
                            @Override
                            public void chipSelected(int i) { }
                            @Override
                            public void chipDeselected(int i) { }
                        })
                        .build();
                // longer than "[]" means the JSON list has entries
                if(model.getFlash_msg_sup_type_list().length()>2) {
                    // The code only ever switches this container to visible; nothing in this class
                    // hides it again.
                    ll_sup_type_list.setVisibility(View.VISIBLE);
                    new ChipCloud.Configure()
                            .chipCloud(chip_select_sup_type)
                            .selectedColor(Color.parseColor("#e0e0e0"))
                            .selectedFontColor(Color.parseColor("#84837a"))
                            .deselectedColor(Color.parseColor("#e0e0e0"))
                            .deselectedFontColor(Color.parseColor("#84837a"))
                            .selectTransitionMS(500)
                            .deselectTransitionMS(250)
                            .labels(getlist(model.getFlash_msg_sup_type_list()))
                            .mode(ChipCloud.Mode.NONE)
                            .allCaps(false)
                            .gravity(FlowLayout.Gravity.LEFT)
                            .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                            .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                            .chipListener(new ChipListener() {
                                @Override
                                public void chipSelected(int i) {
                                }

                                @Override
                                public void chipDeselected(int i) {
                                }
                            })
                            .build();
                }
                // Same rule as the supplier list: "[]" has length 2 and is skipped, while ["x"]
                // has length 5 and gets shown.
                if(model.getFlash_msg_cust_type_list().length()>2) {
                    ll_cust_type_list.setVisibility(View.VISIBLE);
                    new ChipCloud.Configure()
                            .chipCloud(chip_select_cust_type)
                            .selectedColor(Color.parseColor("#e0e0e0"))
                            .selectedFontColor(Color.parseColor("#84837a"))
                            .deselectedColor(Color.parseColor("#e0e0e0"))
                            .deselectedFontColor(Color.parseColor("#84837a"))
                            .selectTransitionMS(500)
                            .deselectTransitionMS(250)
                            .labels(getlist(model.getFlash_msg_cust_type_list()))
                            .mode(ChipCloud.Mode.NONE)
                            .allCaps(false)
                            .gravity(FlowLayout.Gravity.LEFT)
                            .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                            .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                            .chipListener(new ChipListener() {
                                @Override
                                public void chipSelected(int i) {
                                }

                                @Override
                                public void chipDeselected(int i) {
                                }
                            })
                            .build();
                }
            } catch (JSONException e) {
                // The exception is logged and swallowed, so the screen stays open with whatever
                // was filled in before the failure.
                e.printStackTrace();
            }
            // A null or empty URL skips loading, leaving the view's layout image. Otherwise
            // Picasso shows the placeholder until the download finishes.
            if(model.getFlash_msg_user_image()!=null&&!model.getFlash_msg_user_image().isEmpty()){
                Picasso.with(getApplicationContext()).load(model.getFlash_msg_user_image())
                        .placeholder(R.drawable.img_fullsize).into(img_profile);
            }
        }
    }

    /**
     * Reads each element as a string, in order, and joins them with ", ". ["X","Y"] gives "X, Y"
     * and an empty array gives "". A JSONException is passed up to init's catch, where it ends the
     * rest of the parsing.
     */
    public String getOrgMoreItems(JSONArray jStringArray) throws JSONException {
        List<String> stringArray  =new ArrayList<String>();
        for(int i=0;i<jStringArray.length();i++){
            stringArray.add(jStringArray.getString(i));
        }
        return TextUtils.join(", ", stringArray);
    }
    /**
     * Turns a JSON array string into a String array of the same length. If the text itself cannot
     * be parsed, the exception goes to the caller.
     */
    private String[] getlist(String name) throws JSONException {
        JSONArray jStringArray = new JSONArray(name);
        String[] stringArray = new String[jStringArray.length()];
        // The length is read once into count, and that count also sized the result array.
        for (int i = 0, count = jStringArray.length(); i < count; i++) {
            try {
                stringArray[i]= jStringArray.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The returned array is passed straight to the chip cloud's labels, one chip per element.
        return stringArray;
    }
}
